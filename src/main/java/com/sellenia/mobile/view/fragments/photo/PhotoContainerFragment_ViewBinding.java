/*
 * Gives a PhotoContainerFragment its photo_container FrameLayout, found in the layout passed as
 * source, and removes it again on unbind.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class PhotoContainerFragment_ViewBinding<T extends PhotoContainerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoContainerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.photoContainerFL = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoContainerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled before target is dropped, so the fragment no longer holds the view once its layout is
    // gone.
    target.photoContainerFL = null;

    this.target = null;
  }
}
