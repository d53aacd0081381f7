/*
 * Binds AwardPanelVH's open-award link, count label and award strip by id from the source view,
 * and sets all three back to null on unbind, clearing the target last. Each lookup throws in the
 * constructor if its id is missing or the view has another type.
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

public class AwardPanelVH_ViewBinding<T extends AwardPanelVH> implements Unbinder {
  protected T target;

  @UiThread
  public AwardPanelVH_ViewBinding(T target, View source) {
    this.target = target;

    target.openAwardFtv = Utils.findRequiredViewAsType(source, R.id.open_award_ftv, "field 'openAwardFtv'", SelleniaTextView.class);
    target.photosCountFtv = Utils.findRequiredViewAsType(source, R.id.near_count_ftv, "field 'photosCountFtv'", SelleniaTextView.class);
    target.photoContainerCrv = Utils.findRequiredViewAsType(source, R.id.photo_container_crv, "field 'photoContainerCrv'", ContentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openAwardFtv = null;
    target.photosCountFtv = null;
    target.photoContainerCrv = null;

    this.target = null;
  }
}
