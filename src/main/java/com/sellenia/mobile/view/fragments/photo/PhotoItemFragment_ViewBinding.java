/*
 * Binds PhotoItemFragment's mPhotoPLV to the view with id photo_loader_plv in the inflated layout,
 * and unbind clears that field again.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.PhotoLoaderView;

public class PhotoItemFragment_ViewBinding<T extends PhotoItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type, and the message
    // names the field.
    target.mPhotoPLV = Utils.findRequiredViewAsType(source, R.id.photo_loader_plv, "field 'mPhotoPLV'", PhotoLoaderView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoPLV = null;

    this.target = null;
  }
}
