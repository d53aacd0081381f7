/*
 * Sets a BlockedListFragment's view fields from its inflated layout and nulls them again in
 * unbind. The constructor fails on the first id that is missing or has the wrong type. unbind
 * works only once, after which the binding keeps no target.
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

public class BlockedListFragment_ViewBinding<T extends BlockedListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BlockedListFragment_ViewBinding(T target, View source) {
    // The target is stored so that unbind empties the same fragment's fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'recyclerView'", RecyclerView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    // The empty-state view is looked up as a plain View with no cast, so any view type with this
    // id is accepted.
    target.emptyState = Utils.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.bottomNavigation = null;
    target.swipeSRL = null;
    target.emptyState = null;

    this.target = null;
  }
}
