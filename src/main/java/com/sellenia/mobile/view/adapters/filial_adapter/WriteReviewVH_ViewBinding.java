/*
 * Binds the views of a rating and review block onto the matching fields of a WriteReviewVH and
 * releases them again. The constructor looks up each view by its id inside the source view and
 * assigns it to the field. unbind() sets every one of those fields back to null. The target field
 * is the only shared state: it is set once in the constructor and cleared by the first unbind(),
 * and a second unbind() throws.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.github.chuross.library.ExpandableLayout;

/**
 * T lets the binding write straight into the fields of the given holder type or a subclass, so
 * those fields must be reachable from this package.
 */
public class WriteReviewVH_ViewBinding<T extends WriteReviewVH> implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind(). Null means the bindings have already
   * been cleared, and unbind() checks for that.
   */
  protected T target;

  @UiThread
  public WriteReviewVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent
    // from the source view or the view has the wrong type. The layout must therefore contain every
    // id listed here.
    target.statisticELL = Utils.findRequiredViewAsType(source, R.id.statistic_ell, "field 'statisticELL'", ExpandableLayout.class);
    target.statisticTextFTV = Utils.findRequiredViewAsType(source, R.id.statistic_text_ftv, "field 'statisticTextFTV'", SelleniaTextView.class);
    target.writeReviewBtn = Utils.findRequiredViewAsType(source, R.id.write_review_btn, "field 'writeReviewBtn'", Button.class);
    target.titleReviewsFTV = Utils.findRequiredViewAsType(source, R.id.review_title_ftv, "field 'titleReviewsFTV'", SelleniaTextView.class);
    target.ratingCountFTV = Utils.findRequiredViewAsType(source, R.id.rating_count_ftv, "field 'ratingCountFTV'", SelleniaTextView.class);
    target.reviewsCountFTV = Utils.findRequiredViewAsType(source, R.id.reviews_count_ftv, "field 'reviewsCountFTV'", SelleniaTextView.class);
    // Plain findRequiredView does no type check, so the field receives the view as a generic View.
    target.suggestionDivider = Utils.findRequiredView(source, R.id.suggestion_divider_v, "field 'suggestionDivider'");
    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestion_text_ftv, "field 'suggestionText'", SelleniaTextView.class);
    target.notesBackground = Utils.findRequiredView(source, R.id.notes_background, "field 'notesBackground'");
    target.notesText = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notesText'", SelleniaTextView.class);
    target.dynamicStatsView = Utils.findRequiredViewAsType(source, R.id.dynamic_stats_view, "field 'dynamicStatsView'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    // The field is named ratingHistoryTile but is bound to the view with id text_s_ftv. A change
    // to either name must keep that pairing.
    target.ratingHistoryTile = Utils.findRequiredView(source, R.id.text_s_ftv, "field 'ratingHistoryTile'");
    // Indices 1 to 5 each get three views: a plain view, a spacer view and a TextView, bound in
    // the same order below.
    target.rating1 = Utils.findRequiredView(source, R.id.rating1, "field 'rating1'");
    target.rating2 = Utils.findRequiredView(source, R.id.rating2, "field 'rating2'");
    target.rating3 = Utils.findRequiredView(source, R.id.rating3, "field 'rating3'");
    target.rating4 = Utils.findRequiredView(source, R.id.rating4, "field 'rating4'");
    target.rating5 = Utils.findRequiredView(source, R.id.rating5, "field 'rating5'");
    target.rating1Space = Utils.findRequiredView(source, R.id.rating1_space, "field 'rating1Space'");
    target.rating2Space = Utils.findRequiredView(source, R.id.rating2_space, "field 'rating2Space'");
    target.rating3Space = Utils.findRequiredView(source, R.id.rating3_space, "field 'rating3Space'");
    target.rating4Space = Utils.findRequiredView(source, R.id.rating4_space, "field 'rating4Space'");
    target.rating5Space = Utils.findRequiredView(source, R.id.rating5_space, "field 'rating5Space'");
    target.ratingText1 = Utils.findRequiredViewAsType(source, R.id.ratingText1, "field 'ratingText1'", TextView.class);
    target.ratingText2 = Utils.findRequiredViewAsType(source, R.id.ratingText2, "field 'ratingText2'", TextView.class);
    target.ratingText3 = Utils.findRequiredViewAsType(source, R.id.ratingText3, "field 'ratingText3'", TextView.class);
    target.ratingText4 = Utils.findRequiredViewAsType(source, R.id.ratingText4, "field 'ratingText4'", TextView.class);
    target.ratingText5 = Utils.findRequiredViewAsType(source, R.id.ratingText5, "field 'ratingText5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before the null check so the same reference is checked and
    // cleared throughout the method.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the holder from keeping the inflated views reachable after
    // unbinding.
    target.statisticELL = null;
    target.statisticTextFTV = null;
    target.writeReviewBtn = null;
    target.titleReviewsFTV = null;
    target.ratingCountFTV = null;
    target.reviewsCountFTV = null;
    target.suggestionDivider = null;
    target.suggestionText = null;
    target.notesBackground = null;
    target.notesText = null;
    target.dynamicStatsView = null;
    target.rating = null;
    target.ratingHistoryTile = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.rating1Space = null;
    target.rating2Space = null;
    target.rating3Space = null;
    target.rating4Space = null;
    target.rating5Space = null;
    target.ratingText1 = null;
    target.ratingText2 = null;
    target.ratingText3 = null;
    target.ratingText4 = null;
    target.ratingText5 = null;

    // Clearing the target makes any later unbind() call fail at the check above instead of nulling
    // the fields twice.
    this.target = null;
  }
}
