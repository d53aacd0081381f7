/*
 * Connects a FilialContactsFragment to its layout. The constructor finds five views by id in the
 * root and assigns them, cast, to the fragment's fields. unbind nulls the same fields and can run
 * only once.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FilialContactsFragment_ViewBinding<T extends FilialContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FilialContactsFragment_ViewBinding(T target, View source) {
    // target is kept so that unbind can later clear the fields filled here.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'contentRV'", ContentRecyclerView.class);
    // The xwalkview id is bound as a plain android WebView, so the view in the layout must be a
    // WebView or a subclass, or the lookup throws.
    target.xWalkViewXWV = Utils.findRequiredViewAsType(source, R.id.xwalkview, "field 'xWalkViewXWV'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.filialsCountFTV = Utils.findRequiredViewAsType(source, R.id.count_filials_ftv, "field 'filialsCountFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.contentRV = null;
    target.xWalkViewXWV = null;
    target.nestedScrollView = null;
    target.filialsCountFTV = null;

    this.target = null;
  }
}
