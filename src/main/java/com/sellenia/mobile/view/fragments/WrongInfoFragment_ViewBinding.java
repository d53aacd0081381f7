/*
 * Looks up a WrongInfoFragment's text input and toolbar by id in its layout and stores them in the
 * fragment, then clears both fields on unbind.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class WrongInfoFragment_ViewBinding<T extends WrongInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WrongInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The abuse_et view must be an EditText; the quoted field name only labels the failure
    // message.
    target.contentET = Utils.findRequiredViewAsType(source, R.id.abuse_et, "field 'contentET'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentET = null;
    target.toolbar = null;

    this.target = null;
  }
}
