/*
 * Binds SearchListFragment's two view fields by id from a root view, and clears them again on
 * unbind. If a required view is missing from the layout or has another type, the constructor
 * throws.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.FContentView;

public class SearchListFragment_ViewBinding<T extends SearchListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentFCV = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'contentFCV'", FContentView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentFCV = null;
    target.bottomNavigation = null;

    this.target = null;
  }
}
