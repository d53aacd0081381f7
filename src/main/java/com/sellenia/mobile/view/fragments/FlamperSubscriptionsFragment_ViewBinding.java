/*
 * Sets a FlamperSubscriptionsFragment's toolbar, pager and tab strip from its inflated layout and
 * nulls them in unbind. Each lookup throws, naming the field, if the id is missing or the view has
 * a different type. unbind is one-shot.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class FlamperSubscriptionsFragment_ViewBinding<T extends FlamperSubscriptionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlamperSubscriptionsFragment_ViewBinding(T target, View source) {
    // The target is stored so that unbind clears the same fragment.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tl, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again reaches this check and throws, since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
