/*
 * Sets AboutFilialVH's single content field from its source view and sets it back to null on
 * unbind, clearing the target reference last.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AboutFilialVH_ViewBinding<T extends AboutFilialVH> implements Unbinder {
  protected T target;

  @UiThread
  public AboutFilialVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at construction if the layout lacks content_about_ftv or that view is not a
    // SelleniaTextView.
    target.contentFTV = Utils.findRequiredViewAsType(source, R.id.content_about_ftv, "field 'contentFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping this reference keeps the holder from holding on to the view after unbinding.
    target.contentFTV = null;

    this.target = null;
  }
}
