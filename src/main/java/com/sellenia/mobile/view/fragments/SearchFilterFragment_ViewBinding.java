/*
 * Links the filter dialog's view fields to its inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the view, cast to its type, to the matching
 * field of target. unbind sets those same fields back to null and then drops the target. A binding
 * can therefore be cleared only once, and a second unbind throws.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

/**
 * The type parameter lets any subclass of SearchFilterFragment be bound with this same class.
 */
public class SearchFilterFragment_ViewBinding<T extends SearchFilterFragment> implements Unbinder {
  /**
   * Stays set until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads views from the inflated hierarchy.
   */
  @UiThread
  public SearchFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bestFL = Utils.findRequiredViewAsType(source, R.id.best_fl, "field 'bestFL'", FrameLayout.class);
    target.bestCB = Utils.findRequiredViewAsType(source, R.id.best_cb, "field 'bestCB'", CheckBox.class);
    target.nearestFL = Utils.findRequiredViewAsType(source, R.id.nearest_fl, "field 'nearestFL'", FrameLayout.class);
    target.nearestCB = Utils.findRequiredViewAsType(source, R.id.nearest_cb, "field 'nearestCB'", CheckBox.class);
    target.nameFL = Utils.findRequiredViewAsType(source, R.id.name_fl, "field 'nameFL'", FrameLayout.class);
    target.nameCB = Utils.findRequiredViewAsType(source, R.id.name_cb, "field 'nameCB'", CheckBox.class);
    target.applyIB = Utils.findRequiredViewAsType(source, R.id.apply_ib, "field 'applyIB'", ImageButton.class);
    target.withReviewsFL = Utils.findRequiredViewAsType(source, R.id.with_reviews_fl, "field 'withReviewsFL'", FrameLayout.class);
    target.withReviewsCB = Utils.findRequiredViewAsType(source, R.id.with_reviews_cb, "field 'withReviewsCB'", CheckBox.class);
    // The id with_reviews_fl_cb goes to withReviewsCheckCB; the quoted text names the field, not
    // the id, and the same pattern applies to the web, payment and now check boxes.
    target.withReviewsCheckCB = Utils.findRequiredViewAsType(source, R.id.with_reviews_fl_cb, "field 'withReviewsCheckCB'", CheckBox.class);
    target.webFL = Utils.findRequiredViewAsType(source, R.id.web_fl, "field 'webFL'", FrameLayout.class);
    target.webCB = Utils.findRequiredViewAsType(source, R.id.web_cb, "field 'webCB'", CheckBox.class);
    target.webCheckCB = Utils.findRequiredViewAsType(source, R.id.web_fl_cb, "field 'webCheckCB'", CheckBox.class);
    target.paymentFL = Utils.findRequiredViewAsType(source, R.id.payment_fl, "field 'paymentFL'", FrameLayout.class);
    target.paymentCB = Utils.findRequiredViewAsType(source, R.id.payment_cb, "field 'paymentCB'", CheckBox.class);
    target.paymentCheckCB = Utils.findRequiredViewAsType(source, R.id.payment_fl_cb, "field 'paymentCheckCB'", CheckBox.class);
    target.nowFL = Utils.findRequiredViewAsType(source, R.id.now_fl, "field 'nowFL'", FrameLayout.class);
    target.nowCB = Utils.findRequiredViewAsType(source, R.id.now_cb, "field 'nowCB'", CheckBox.class);
    target.nowCheckCB = Utils.findRequiredViewAsType(source, R.id.now_fl_cb, "field 'nowCheckCB'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null here because it was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bestFL = null;
    target.bestCB = null;
    target.nearestFL = null;
    target.nearestCB = null;
    target.nameFL = null;
    target.nameCB = null;
    target.applyIB = null;
    target.withReviewsFL = null;
    target.withReviewsCB = null;
    target.withReviewsCheckCB = null;
    target.webFL = null;
    target.webCB = null;
    target.webCheckCB = null;
    target.paymentFL = null;
    target.paymentCB = null;
    target.paymentCheckCB = null;
    target.nowFL = null;
    target.nowCB = null;
    target.nowCheckCB = null;

    // Clearing target last ensures that every field above is nulled before the guard is armed for
    // later calls.
    this.target = null;
  }
}
