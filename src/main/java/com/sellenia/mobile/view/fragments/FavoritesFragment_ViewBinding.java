/*
 * Connects a FavoritesFragment to its layout. The constructor looks up nine views by id in the
 * given root and stores each one, cast to its declared type, in a field of the fragment. unbind
 * later clears those same fields. One binding serves one target, and calling unbind a second time
 * fails.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.FContentView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FavoritesFragment_ViewBinding<T extends FavoritesFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks a binding that has already been
   * released.
   */
  protected T target;

  @UiThread
  public FavoritesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there is not of the
    // requested class. The quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.switcher_vs, "field 'mSwitcher'", ViewSwitcher.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.list_crv, "field 'contentRV'", ContentRecyclerView.class);
    target.emptyTextFTV = Utils.findRequiredViewAsType(source, R.id.text_2_tv, "field 'emptyTextFTV'", SelleniaTextView.class);
    target.authBtn = Utils.findRequiredViewAsType(source, R.id.auth_btn, "field 'authBtn'", Button.class);
    // The sign_in_btn id is bound to the field registrationBtn.
    target.registrationBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'registrationBtn'", Button.class);
    target.mContentFCV = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'mContentFCV'", FContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mSwitcher = null;
    target.bottomNavigation = null;
    target.swipeSRL = null;
    target.contentRV = null;
    target.emptyTextFTV = null;
    target.authBtn = null;
    target.registrationBtn = null;
    target.mContentFCV = null;

    // Dropping the reference last releases the fragment and arms the already-cleared check above
    // for any later call.
    this.target = null;
  }
}
