/*
 * Connects each view field of a review-item holder to the view found under a layout id inside the
 * given source view, and sets those fields back to null on unbind. The constructor runs on the UI
 * thread. The source hierarchy must contain every id listed, and a view must match the type asked
 * for, or the required lookup throws. unbind works once only. It nulls every field the constructor
 * set and then drops the target, so a second call throws IllegalStateException.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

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

/**
 * T may be ReviewItemVH or any subclass of it, and the fields are written through that bound.
 */
public class ReviewItemVH_ViewBinding<T extends ReviewItemVH> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value here is what marks the
   * bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ReviewItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only shows up in the exception message when the id is missing.
    // findRequiredView returns a plain View for the fields that need no subtype.
    target.moreReviewDivider = Utils.findRequiredView(source, R.id.divider_more_review, "field 'moreReviewDivider'");
    target.moreReview = Utils.findRequiredViewAsType(source, R.id.more_review_ftv, "field 'moreReview'", SelleniaTextView.class);
    target.userAvatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'userAvatarCIV'", CircleImageView.class);
    target.userNameFTV = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userNameFTV'", SelleniaTextView.class);
    target.userRatingFTV = Utils.findRequiredViewAsType(source, R.id.user_rating_ftv, "field 'userRatingFTV'", SelleniaTextView.class);
    target.banned = Utils.findRequiredViewAsType(source, R.id.banned, "field 'banned'", SelleniaTextView.class);
    target.dateFTV = Utils.findRequiredViewAsType(source, R.id.date_ftv, "field 'dateFTV'", SelleniaTextView.class);
    target.ratingRRB = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingRRB'", ReviewRatingBar.class);
    target.expertLable = Utils.findRequiredView(source, R.id.expert_lable, "field 'expertLable'");
    target.photoSlider = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoSlider'", PhotoSlider.class);
    target.mainTextFTV = Utils.findRequiredViewAsType(source, R.id.content_ft, "field 'mainTextFTV'", SelleniaTextView.class);
    target.likesCountFTV = Utils.findRequiredViewAsType(source, R.id.text_like_ftv, "field 'likesCountFTV'", SelleniaTextView.class);
    target.commentCountFTV = Utils.findRequiredViewAsType(source, R.id.text_comment_ftv, "field 'commentCountFTV'", SelleniaTextView.class);
    target.reflampCountFTV = Utils.findRequiredViewAsType(source, R.id.text_reflamp_ftv, "field 'reflampCountFTV'", SelleniaTextView.class);
    // The views under share_icon and more_icon are looked up as SelleniaTextView, so the layout must
    // declare them with that type or the typed lookup throws.
    target.shareIV = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIV'", SelleniaTextView.class);
    target.moreIV = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIV'", SelleniaTextView.class);
    target.officialDividerV = Utils.findRequiredView(source, R.id.divider_official_answer, "field 'officialDividerV'");
    // The views in the official-answer block and the blocked notice are bound the same way, so the
    // layout needs all of them even when they are hidden.
    target.officialFilialLogoIV = Utils.findRequiredViewAsType(source, R.id.filial_off_logo_iv, "field 'officialFilialLogoIV'", ImageView.class);
    target.officialNameFTV = Utils.findRequiredViewAsType(source, R.id.official_name_ftv, "field 'officialNameFTV'", SelleniaTextView.class);
    target.isBacIV = Utils.findRequiredViewAsType(source, R.id.is_bac_iv, "field 'isBacIV'", ImageView.class);
    target.officialDateFTV = Utils.findRequiredViewAsType(source, R.id.off_date_ftv, "field 'officialDateFTV'", SelleniaTextView.class);
    target.officialAnswerFTV = Utils.findRequiredViewAsType(source, R.id.off_answer_ftv, "field 'officialAnswerFTV'", SelleniaTextView.class);
    target.blockedNotice = Utils.findRequiredView(source, R.id.blocked_notice, "field 'blockedNotice'");
    target.blockedText = Utils.findRequiredViewAsType(source, R.id.blocked_text, "field 'blockedText'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and every assignment below act on the same reference.
    T target = this.target;
    // Catches a second unbind instead of writing nulls into a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreReviewDivider = null;
    target.moreReview = null;
    target.userAvatarCIV = null;
    target.userNameFTV = null;
    target.userRatingFTV = null;
    target.banned = null;
    target.dateFTV = null;
    target.ratingRRB = null;
    target.expertLable = null;
    target.photoSlider = null;
    target.mainTextFTV = null;
    target.likesCountFTV = null;
    target.commentCountFTV = null;
    target.reflampCountFTV = null;
    target.shareIV = null;
    target.moreIV = null;
    target.officialDividerV = null;
    target.officialFilialLogoIV = null;
    target.officialNameFTV = null;
    target.isBacIV = null;
    target.officialDateFTV = null;
    target.officialAnswerFTV = null;
    target.blockedNotice = null;
    target.blockedText = null;

    // Cleared last, after all fields, so the guard above trips on any later call.
    this.target = null;
  }
}
