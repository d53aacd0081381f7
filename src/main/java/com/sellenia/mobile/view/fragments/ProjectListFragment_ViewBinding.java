/*
 * Fills a ProjectListFragment's toolbar and contentRV fields with views found by id under the
 * inflated layout, and clears them again on unbind. Unbind works once per binding: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class ProjectListFragment_ViewBinding<T extends ProjectListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectListFragment_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'contentRV'", ContentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.contentRV = null;

    this.target = null;
  }
}
