/*
 * Fills a ChatlistFragment's view fields from its inflated layout, with the content area typed as
 * the app's FContentView, and nulls them in unbind. Any id that is absent or bound to a view of
 * another type makes the constructor throw, naming the field. unbind is one-shot.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.FContentView;

public class ChatlistFragment_ViewBinding<T extends ChatlistFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatlistFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind nulls the fields of the same fragment.
    this.target = target;

    target.mContentFCV = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'mContentFCV'", FContentView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentFCV = null;
    target.bottomNavigation = null;
    target.swipeSRL = null;
    target.toolbar = null;

    // After this the binding keeps no reference to the fragment or its views.
    this.target = null;
  }
}
