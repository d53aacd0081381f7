/*
 * Connects the @BindView fields of an AwardFragment to the views found by id in an inflated
 * layout, and clears them again on unbind. The constructor looks up every view once. unbind() sets
 * each field back to null and then drops the target, so a second call throws.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.AwardBarBig;

public class AwardFragment_ViewBinding<T extends AwardFragment> implements Unbinder {
  /**
   * Holds the fragment while bound. A null value marks that unbind() has already run.
   */
  protected T target;

  @UiThread
  public AwardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout. The AsType variants also fail if the
    // view is not of the expected class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // progress, the level layouts, the done markers and lable are looked up as plain Views, so any
    // view type matches.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.level1 = Utils.findRequiredViewAsType(source, R.id.level_1, "field 'level1'", AwardBarBig.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.level_2, "field 'level2'", AwardBarBig.class);
    target.level3 = Utils.findRequiredViewAsType(source, R.id.level_3, "field 'level3'", AwardBarBig.class);
    target.level4 = Utils.findRequiredViewAsType(source, R.id.level_4, "field 'level4'", AwardBarBig.class);
    target.level1Layout = Utils.findRequiredView(source, R.id.level_1_layout, "field 'level1Layout'");
    target.level2Layout = Utils.findRequiredView(source, R.id.level_2_layout, "field 'level2Layout'");
    target.level3Layout = Utils.findRequiredView(source, R.id.level_3_layout, "field 'level3Layout'");
    target.level4Layout = Utils.findRequiredView(source, R.id.level_4_layout, "field 'level4Layout'");
    target.done1 = Utils.findRequiredView(source, R.id.done_1, "field 'done1'");
    target.done2 = Utils.findRequiredView(source, R.id.done_2, "field 'done2'");
    target.done3 = Utils.findRequiredView(source, R.id.done_3, "field 'done3'");
    target.done4 = Utils.findRequiredView(source, R.id.done_4, "field 'done4'");
    target.review1 = Utils.findRequiredViewAsType(source, R.id.review_1, "field 'review1'", TextView.class);
    target.review2 = Utils.findRequiredViewAsType(source, R.id.review_2, "field 'review2'", TextView.class);
    target.review3 = Utils.findRequiredViewAsType(source, R.id.review_3, "field 'review3'", TextView.class);
    target.review4 = Utils.findRequiredViewAsType(source, R.id.review_4, "field 'review4'", TextView.class);
    target.lable = Utils.findRequiredView(source, R.id.lable, "field 'lable'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the fragment from holding views after unbinding, and any later
    // access to them finds null.
    target.toolbar = null;
    target.title = null;
    target.time = null;
    target.description = null;
    target.condition = null;
    target.image = null;
    target.progress = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.level4 = null;
    target.level1Layout = null;
    target.level2Layout = null;
    target.level3Layout = null;
    target.level4Layout = null;
    target.done1 = null;
    target.done2 = null;
    target.done3 = null;
    target.done4 = null;
    target.review1 = null;
    target.review2 = null;
    target.review3 = null;
    target.review4 = null;
    target.lable = null;

    // Clearing the target makes any further unbind() call throw.
    this.target = null;
  }
}
