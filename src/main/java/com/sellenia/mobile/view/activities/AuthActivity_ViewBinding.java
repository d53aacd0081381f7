/*
 * Butter Knife binding for AuthActivity. The one-argument constructor uses the window's decor view
 * as the root. The view with id container is stored in containerFL. unbind() clears that field and
 * then the target.
 */
package com.sellenia.mobile.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no container view or if that view isn't a FrameLayout.
    target.containerFL = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerFL = null;

    this.target = null;
  }
}
