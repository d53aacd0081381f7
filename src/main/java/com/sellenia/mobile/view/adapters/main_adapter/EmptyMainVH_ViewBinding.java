/*
 * Looks up the Button with id find_friends in source and assigns it to the target's findFriends
 * field, then clears that field and the target on unbind().
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class EmptyMainVH_ViewBinding<T extends EmptyMainVH> implements Unbinder {
  protected T target;

  @UiThread
  public EmptyMainVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or not a Button; the quoted text names the field in the
    // message.
    target.findFriends = Utils.findRequiredViewAsType(source, R.id.find_friends, "field 'findFriends'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind(), a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findFriends = null;

    this.target = null;
  }
}
