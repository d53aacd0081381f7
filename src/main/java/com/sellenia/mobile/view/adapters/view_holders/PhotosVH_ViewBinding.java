/*
 * Butter Knife binding for PhotosVH: it writes the required PhotoLoaderView into the holder and
 * clears it on unbind.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.PhotoLoaderView;

public class PhotosVH_ViewBinding<T extends PhotosVH> implements Unbinder {
  protected T target;

  @UiThread
  public PhotosVH_ViewBinding(T target, View source) {
    this.target = target;

    target.photoLoaderPLV = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'photoLoaderPLV'", PhotoLoaderView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoLoaderPLV = null;

    this.target = null;
  }
}
