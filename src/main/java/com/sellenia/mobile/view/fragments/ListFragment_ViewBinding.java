/*
 * Fills a ListFragment's refresh layout and list fields and nulls them in unbind. This layout uses
 * the ids refresh_srl and content_rv, and a missing or mistyped view makes the constructor throw.
 * unbind is one-shot.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class ListFragment_ViewBinding<T extends ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRV'", ContentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.contentRV = null;

    this.target = null;
  }
}
