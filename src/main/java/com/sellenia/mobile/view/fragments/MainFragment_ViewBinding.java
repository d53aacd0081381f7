/*
 * Sets a MainFragment's eight view fields from its inflated layout, covering the bottom
 * navigation, the collapsing app bar parts, the list, the refresh layout and two text views. Each
 * lookup throws IllegalStateException naming the field when its id is absent or the view has
 * another type. unbind nulls them all and may run only once.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind clears the same fragment's fields.
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_ctbl, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRV'", ContentRecyclerView.class);
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    target.projectNameFTV = Utils.findRequiredViewAsType(source, R.id.project_name_ftv, "field 'projectNameFTV'", SelleniaTextView.class);
    // The view with id editText2 must be a SelleniaTextView, because the typed lookup throws for
    // any other class.
    target.searchFieldET = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'searchFieldET'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomNavigation = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.contentRV = null;
    target.swipeSRL = null;
    target.projectNameFTV = null;
    target.searchFieldET = null;

    // Once this is cleared, the binding holds no reference to the fragment or to its eight views.
    this.target = null;
  }
}
