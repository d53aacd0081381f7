/*
 * Fills FindFriendsFragment's six bound view fields from views found by id under the given root,
 * and clears them again. The constructor sets every field, and unbind nulls every field and may be
 * called only once.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;

public class FindFriendsFragment_ViewBinding<T extends FindFriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or, for the typed lookups, the view has
    // another class. The quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'recyclerView'", RecyclerView.class);
    target.emptyState = Utils.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredView(source, R.id.search_field, "field 'search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bottomNavigation = null;
    target.recyclerView = null;
    target.emptyState = null;
    target.swipeSRL = null;
    target.search = null;

    // Dropping the reference stops this object from holding the fragment.
    this.target = null;
  }
}
