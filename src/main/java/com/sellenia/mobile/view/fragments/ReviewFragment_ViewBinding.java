/*
 * Binds five views of a ReviewFragment's layout into its fields when constructed, and clears all
 * five on unbind. Each lookup is by id under source and fails if the id is missing; four of them
 * also require the view to be of the field's type.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class ReviewFragment_ViewBinding<T extends ReviewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomFL = Utils.findRequiredViewAsType(source, R.id.bottomPanel_fl, "field 'bottomFL'", FrameLayout.class);
    target.mainLayoutRL = Utils.findRequiredViewAsType(source, R.id.main__layout_fl, "field 'mainLayoutRL'", RelativeLayout.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'contentRV'", ContentRecyclerView.class);
    // Taken as a plain View, so the layout may use any view class for this id.
    target.blockedValidator = Utils.findRequiredView(source, R.id.blocked_validator, "field 'blockedValidator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: afterwards target is null and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bottomFL = null;
    target.mainLayoutRL = null;
    target.contentRV = null;
    target.blockedValidator = null;

    this.target = null;
  }
}
