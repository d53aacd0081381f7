/*
 * Binds a PhotoGridFragment's grid list (id content_rv) and toolbar from its layout into the
 * fragment's fields; unbind nulls both and the stored target.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class PhotoGridFragment_ViewBinding<T extends PhotoGridFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoGridFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike the other list screens here, this list is looked up under content_rv, so the layout
    // must use that id.
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRV'", ContentRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentRV = null;
    target.toolbar = null;

    this.target = null;
  }
}
