/*
 * Fills a ChoicePhotoDialog's view fields from its inflated layout and empties them again in
 * unbind. The constructor looks up each id inside source and fails at once if a view is missing or
 * has another type. unbind may run only once, and afterwards this binding no longer refers to the
 * dialog.
 */
package com.sellenia.mobile.view.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class ChoicePhotoDialog_ViewBinding<T extends ChoicePhotoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChoicePhotoDialog_ViewBinding(T target, View source) {
    // The target is kept so that unbind later clears the fields of this same dialog.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadButton = Utils.findRequiredViewAsType(source, R.id.load_btn, "field 'mLoadButton'", FloatingActionButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the fields are cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoadButton = null;
    target.mToolbar = null;

    this.target = null;
  }
}
