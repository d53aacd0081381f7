/*
 * Looks up the photo image view and the progress bar inside one photo row's view by their ids and
 * stores them in that row holder's fields, so the holder can use them directly. unbind clears both
 * fields and the stored holder.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.photo_progress_bar.PhotoProgressBar;

public class MakePanelPhotosAdapter$ViewHolder_ViewBinding<T extends MakePanelPhotosAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MakePanelPhotosAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType fails here if the layout lacks a view with this id or the view is of
    // another type.
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIV'", ImageView.class);
    target.photoProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_ppb, "field 'photoProgressBar'", PhotoProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once, because the holder reference is nulled below; a second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.photoIV = null;
    target.photoProgressBar = null;

    this.target = null;
  }
}
