/*
 * Fills the view fields of a FeedReviewVH from one inflated review item: the review's author, the
 * place under review, rating, photos, like, comment and share controls, the official answer and a
 * link to more reviews. The constructor looks up each view by id under the given root and checks
 * its type, and unbind() clears the same fields again. Each instance binds once and unbinds once:
 * unbind() drops its target, and a second call throws. The constructor is marked for the UI
 * thread, and its root must be the inflated item view.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoSlider;
import com.sellenia.mobile.view.components.ReviewRatingBar;

public class FeedReviewVH_ViewBinding<T extends FeedReviewVH> implements Unbinder {
  /**
   * Set from construction until unbind(); a null value here is what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FeedReviewVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // class. The quoted field name goes into that error message.
    target.recomendedAvatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_recomended_civ, "field 'recomendedAvatarCIV'", CircleImageView.class);
    target.reflampIV = Utils.findRequiredViewAsType(source, R.id.reflamp_iv, "field 'reflampIV'", ImageView.class);
    target.userAvatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'userAvatarCIV'", CircleImageView.class);
    target.userNameFTV = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userNameFTV'", SelleniaTextView.class);
    target.banned = Utils.findRequiredViewAsType(source, R.id.banned, "field 'banned'", SelleniaTextView.class);
    target.userRatingFTV = Utils.findRequiredViewAsType(source, R.id.user_rating_ftv, "field 'userRatingFTV'", SelleniaTextView.class);
    target.dateFTV = Utils.findRequiredViewAsType(source, R.id.date_ftv, "field 'dateFTV'", SelleniaTextView.class);
    target.filialLogoIV = Utils.findRequiredViewAsType(source, R.id.filial_logo_iv, "field 'filialLogoIV'", ImageView.class);
    target.filialNameFTV = Utils.findRequiredViewAsType(source, R.id.filial_name_ftv, "field 'filialNameFTV'", SelleniaTextView.class);
    // Ids do not always match field names, so here descr_filial_ftv fills filialCategoryFTV; a
    // rename in the layout must keep this id.
    target.filialCategoryFTV = Utils.findRequiredViewAsType(source, R.id.descr_filial_ftv, "field 'filialCategoryFTV'", SelleniaTextView.class);
    target.addressFTV = Utils.findRequiredViewAsType(source, R.id.address_filial_ftv, "field 'addressFTV'", SelleniaTextView.class);
    target.ratingRRB = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingRRB'", ReviewRatingBar.class);
    // Bound as a plain View with no type check, so the layout may use any view class for this id,
    // as with the two dividers below.
    target.expertLable = Utils.findRequiredView(source, R.id.expert_lable, "field 'expertLable'");
    target.photoSlider = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoSlider'", PhotoSlider.class);
    target.mainTextFTV = Utils.findRequiredViewAsType(source, R.id.content_ft, "field 'mainTextFTV'", SelleniaTextView.class);
    target.likeFTV = Utils.findRequiredViewAsType(source, R.id.text_like_ftv, "field 'likeFTV'", SelleniaTextView.class);
    target.commentFTV = Utils.findRequiredViewAsType(source, R.id.text_comment_ftv, "field 'commentFTV'", SelleniaTextView.class);
    target.reflampFTV = Utils.findRequiredViewAsType(source, R.id.text_reflamp_ftv, "field 'reflampFTV'", SelleniaTextView.class);
    // Despite the IV suffix, share_icon and more_icon must be SelleniaTextView in the layout.
    target.shareIV = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIV'", SelleniaTextView.class);
    target.moreIV = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIV'", SelleniaTextView.class);
    target.officialDividerV = Utils.findRequiredView(source, R.id.divider_official_answer, "field 'officialDividerV'");
    target.officialFilialLogoIV = Utils.findRequiredViewAsType(source, R.id.filial_off_logo_iv, "field 'officialFilialLogoIV'", ImageView.class);
    target.officialNameFTV = Utils.findRequiredViewAsType(source, R.id.official_name_ftv, "field 'officialNameFTV'", SelleniaTextView.class);
    target.isBacIV = Utils.findRequiredViewAsType(source, R.id.is_bac_iv, "field 'isBacIV'", ImageView.class);
    target.officialDateFTV = Utils.findRequiredViewAsType(source, R.id.off_date_ftv, "field 'officialDateFTV'", SelleniaTextView.class);
    target.officialAnswerFTV = Utils.findRequiredViewAsType(source, R.id.off_answer_ftv, "field 'officialAnswerFTV'", SelleniaTextView.class);
    target.moreReviewDivider = Utils.findRequiredView(source, R.id.divider_more_review, "field 'moreReviewDivider'");
    target.moreReview = Utils.findRequiredViewAsType(source, R.id.more_review_ftv, "field 'moreReview'", SelleniaTextView.class);
  }

  /**
   * Marked CallSuper, so subclasses that override it must call this version, or the fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind(), or one after the target was dropped, fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so a field added there must be added
    // here too, or the holder keeps that view.
    target.recomendedAvatarCIV = null;
    target.reflampIV = null;
    target.userAvatarCIV = null;
    target.userNameFTV = null;
    target.banned = null;
    target.userRatingFTV = null;
    target.dateFTV = null;
    target.filialLogoIV = null;
    target.filialNameFTV = null;
    target.filialCategoryFTV = null;
    target.addressFTV = null;
    target.ratingRRB = null;
    target.expertLable = null;
    target.photoSlider = null;
    target.mainTextFTV = null;
    target.likeFTV = null;
    target.commentFTV = null;
    target.reflampFTV = null;
    target.shareIV = null;
    target.moreIV = null;
    target.officialDividerV = null;
    target.officialFilialLogoIV = null;
    target.officialNameFTV = null;
    target.isBacIV = null;
    target.officialDateFTV = null;
    target.officialAnswerFTV = null;
    target.moreReviewDivider = null;
    target.moreReview = null;

    // Clearing the target last makes any later unbind() hit the check above.
    this.target = null;
  }
}
