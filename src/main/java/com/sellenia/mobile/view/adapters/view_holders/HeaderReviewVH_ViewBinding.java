/*
 * Wires a HeaderReviewVH to its layout. The constructor looks up each view by resource id inside
 * the given root view and stores it in the matching holder field, and unbind clears those fields
 * again. The target reference links the two calls: it is set in the constructor and cleared by
 * unbind, so each runs once and in that order. The fields cover the reviewer header, rating,
 * photos, text, action labels, an official reply block and a suggestion block.
 */
package com.sellenia.mobile.view.adapters.view_holders;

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
 * The type parameter lets a subclass of HeaderReviewVH reuse this binder, but only fields declared
 * on HeaderReviewVH are touched.
 */
public class HeaderReviewVH_ViewBinding<T extends HeaderReviewVH> implements Unbinder {
    /**
     * Holds the holder being bound. It is non-null from construction until unbind, and null
     * afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread because it reads the view tree. Every lookup is required: if a view is
     * missing from source or has the wrong class, the lookup fails with an exception carrying the
     * quoted field description. A layout change that drops or retypes one of these ids therefore
     * breaks construction of the holder.
     */
    @UiThread
    public HeaderReviewVH_ViewBinding(T target, View source) {
        this.target = target;

        target.userAvatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'userAvatarCIV'", CircleImageView.class);
        target.userNameFTV = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userNameFTV'", SelleniaTextView.class);
        target.userRatingFTV = Utils.findRequiredViewAsType(source, R.id.user_rating_ftv, "field 'userRatingFTV'", SelleniaTextView.class);
        target.banned = Utils.findRequiredViewAsType(source, R.id.banned, "field 'banned'", SelleniaTextView.class);
        target.dateFTV = Utils.findRequiredViewAsType(source, R.id.date_ftv, "field 'dateFTV'", SelleniaTextView.class);
        target.ratingRRB = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingRRB'", ReviewRatingBar.class);
        // This lookup has no class check, so any view under this id is accepted and the field
        // stays a plain View. The divider lookups below work the same way.
        target.expertLable = Utils.findRequiredView(source, R.id.expert_lable, "field 'expertLable'");
        target.photoSlider = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoSlider'", PhotoSlider.class);
        target.mainTextFTV = Utils.findRequiredViewAsType(source, R.id.content_ft, "field 'mainTextFTV'", SelleniaTextView.class);
        target.commentsCountFTV = Utils.findRequiredViewAsType(source, R.id.comments_count_ftv, "field 'commentsCountFTV'", SelleniaTextView.class);
        target.likeFTV = Utils.findRequiredViewAsType(source, R.id.text_like_ftv, "field 'likeFTV'", SelleniaTextView.class);
        target.commentFTV = Utils.findRequiredViewAsType(source, R.id.text_comment_ftv, "field 'commentFTV'", SelleniaTextView.class);
        target.reflampFTV = Utils.findRequiredViewAsType(source, R.id.text_reflamp_ftv, "field 'reflampFTV'", SelleniaTextView.class);
        target.shareIV = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIV'", SelleniaTextView.class);
        target.officialDividerV = Utils.findRequiredView(source, R.id.divider_official_answer, "field 'officialDividerV'");
        target.officialFilialLogoIV = Utils.findRequiredViewAsType(source, R.id.filial_off_logo_iv, "field 'officialFilialLogoIV'", ImageView.class);
        target.officialNameFTV = Utils.findRequiredViewAsType(source, R.id.official_name_ftv, "field 'officialNameFTV'", SelleniaTextView.class);
        target.isBacIV = Utils.findRequiredViewAsType(source, R.id.is_bac_iv, "field 'isBacIV'", ImageView.class);
        target.officialDateFTV = Utils.findRequiredViewAsType(source, R.id.off_date_ftv, "field 'officialDateFTV'", SelleniaTextView.class);
        target.officialAnswerFTV = Utils.findRequiredViewAsType(source, R.id.off_answer_ftv, "field 'officialAnswerFTV'", SelleniaTextView.class);
        target.suggestionDividerUp = Utils.findRequiredView(source, R.id.suggestion_divider_up, "field 'suggestionDividerUp'");
        target.suggestionDividerDown = Utils.findRequiredView(source, R.id.suggestion_divider_v, "field 'suggestionDividerDown'");
        target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestion_text_ftv, "field 'suggestionText'", SelleniaTextView.class);
    }

    /**
     * Subclasses overriding this must call it, per CallSuper. A second call finds target null and
     * throws IllegalStateException instead of silently succeeding.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field set in the constructor so the holder no longer references the view
        // tree. A field added to the constructor needs a matching line here.
        target.userAvatarCIV = null;
        target.userNameFTV = null;
        target.userRatingFTV = null;
        target.banned = null;
        target.dateFTV = null;
        target.ratingRRB = null;
        target.expertLable = null;
        target.photoSlider = null;
        target.mainTextFTV = null;
        target.commentsCountFTV = null;
        target.likeFTV = null;
        target.commentFTV = null;
        target.reflampFTV = null;
        target.shareIV = null;
        target.officialDividerV = null;
        target.officialFilialLogoIV = null;
        target.officialNameFTV = null;
        target.isBacIV = null;
        target.officialDateFTV = null;
        target.officialAnswerFTV = null;
        target.suggestionDividerUp = null;
        target.suggestionDividerDown = null;
        target.suggestionText = null;

        // Cleared last, after the fields, so the null check above catches any later call.
        this.target = null;
    }
}
