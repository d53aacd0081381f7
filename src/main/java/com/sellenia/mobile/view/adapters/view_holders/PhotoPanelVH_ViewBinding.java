/*
 * Butter Knife binding for PhotoPanelVH. The constructor finds the three required views in the
 * item view and writes them into the holder's fields, and unbind() clears them again.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class PhotoPanelVH_ViewBinding<T extends PhotoPanelVH> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoPanelVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.openGalleryFtv = Utils.findRequiredViewAsType(source, R.id.open_gallery_ftv, "field 'openGalleryFtv'", SelleniaTextView.class);
    target.photosCountFtv = Utils.findRequiredViewAsType(source, R.id.near_count_ftv, "field 'photosCountFtv'", SelleniaTextView.class);
    target.photoContainerCrv = Utils.findRequiredViewAsType(source, R.id.photo_container_crv, "field 'photoContainerCrv'", ContentRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openGalleryFtv = null;
    target.photosCountFtv = null;
    target.photoContainerCrv = null;

    this.target = null;
  }
}
