/*
 * Binds SettingsAdapter's quit row. quitFTV is bound as a SelleniaTextView and versionTV as a
 * plain TextView. unbind() clears both and the target.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SettingsAdapter$QuitVH_ViewBinding<T extends SettingsAdapter.QuitVH> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAdapter$QuitVH_ViewBinding(T target, View source) {
    this.target = target;

    target.quitFTV = Utils.findRequiredViewAsType(source, R.id.quit_tv, "field 'quitFTV'", SelleniaTextView.class);
    // versionTV is checked only as a TextView, so any TextView subclass at version_tv passes.
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.quitFTV = null;
    target.versionTV = null;

    this.target = null;
  }
}
