/*
 * Connects the views of the review layout to the matching fields of an OverviewFragment, and
 * clears them again. The constructor looks up each id in the given root view and stores the result
 * on the target. unbind() nulls the same fields and drops the target, so a binding can be cleared
 * only once.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.OverviewRating;

public class OverviewFragment_ViewBinding<T extends OverviewFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A missing id, or a view of the wrong class, fails at bind time with
   * the quoted field name in the message, rather than leaving a null field.
   */
  @UiThread
  public OverviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingOR = Utils.findRequiredViewAsType(source, R.id.rating_ov, "field 'ratingOR'", OverviewRating.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.write_field_met, "field 'contentET'", EditText.class);
    target.photosRV = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photosRV'", RecyclerView.class);
    target.addPhotosIB = Utils.findRequiredViewAsType(source, R.id.bind_photos_ib, "field 'addPhotosIB'", ImageButton.class);
    target.ratingTextFTV = Utils.findRequiredViewAsType(source, R.id.rating_descr_ftv, "field 'ratingTextFTV'", SelleniaTextView.class);
    target.scrollViewSV = Utils.findRequiredViewAsType(source, R.id.scroll_sv, "field 'scrollViewSV'", ScrollView.class);
    target.suggester = Utils.findRequiredViewAsType(source, R.id.suggester, "field 'suggester'", TextView.class);
    // These two are looked up without a type, so they stay plain View.
    target.blockedButton = Utils.findRequiredView(source, R.id.blocked_button, "field 'blockedButton'");
    target.buttonBorder = Utils.findRequiredView(source, R.id.button_border, "field 'buttonBorder'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already undone, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the view hierarchy be freed even while the fragment object
    // lives on.
    target.ratingOR = null;
    target.contentET = null;
    target.photosRV = null;
    target.addPhotosIB = null;
    target.ratingTextFTV = null;
    target.scrollViewSV = null;
    target.suggester = null;
    target.blockedButton = null;
    target.buttonBorder = null;
    target.toolbar = null;

    this.target = null;
  }
}
