/*
 * Attaches the three views of the contacts item to a ContactsReviewVH, and clears them again on
 * unbind.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ContactsReviewVH_ViewBinding<T extends ContactsReviewVH> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsReviewVH_ViewBinding(T target, View source) {
    this.target = target;

    target.addressFTV = Utils.findRequiredViewAsType(source, R.id.address_ftv, "field 'addressFTV'", SelleniaTextView.class);
    target.mainCL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCL'", ConstraintLayout.class);
    target.metroNameFTV = Utils.findRequiredViewAsType(source, R.id.metro_filial_ftv, "field 'metroNameFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressFTV = null;
    target.mainCL = null;
    target.metroNameFTV = null;

    this.target = null;
  }
}
