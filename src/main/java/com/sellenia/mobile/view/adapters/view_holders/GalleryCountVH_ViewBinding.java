/*
 * Wires GalleryCountVH's two text fields to their views when a holder is bound and clears them
 * again on unbind; the target reference records whether the bindings are still live.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

/**
 * Binds title_ftv and count_ftv to GalleryCountVH. Both must be SelleniaTextViews in the layout, or
 * binding throws.
 */
public class GalleryCountVH_ViewBinding<T extends GalleryCountVH> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryCountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.titleFTV = Utils.findRequiredViewAsType(source, R.id.title_ftv, "field 'titleFTV'", SelleniaTextView.class);
    target.countFTV = Utils.findRequiredViewAsType(source, R.id.count_ftv, "field 'countFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleFTV = null;
    target.countFTV = null;

    // Releasing the holder reference lets it be garbage-collected and arms the check against
    // unbinding twice.
    this.target = null;
  }
}
