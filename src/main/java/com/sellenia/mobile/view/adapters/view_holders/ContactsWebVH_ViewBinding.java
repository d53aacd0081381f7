/*
 * Finds the LinearLayout with id main_ll in source for ContactsWebVH's mainLL field, and releases
 * both the field and the target on unbind().
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class ContactsWebVH_ViewBinding<T extends ContactsWebVH> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsWebVH_ViewBinding(T target, View source) {
    this.target = target;

    // The view must exist and be a LinearLayout, or this throws.
    target.mainLL = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLL = null;

    this.target = null;
  }
}
