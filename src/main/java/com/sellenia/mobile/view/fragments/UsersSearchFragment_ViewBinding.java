/*
 * Binds UsersSearchFragment's view fields to views found by id in a source layout, and clears
 * those fields again on unbind. The constructor fills all seven fields and unbind sets them back
 * to null.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;

public class UsersSearchFragment_ViewBinding<T extends UsersSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UsersSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found in source or, for the typed ones, is of another
    // type; emptyState and progress are looked up as plain View without a type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'recyclerView'", RecyclerView.class);
    target.emptyState = Utils.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'search'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bottomNavigation = null;
    target.recyclerView = null;
    target.emptyState = null;
    target.swipeSRL = null;
    target.search = null;
    target.progress = null;

    this.target = null;
  }
}
