/*
 * Attaches the two views of the blocked-count item to a BlockedVH, and releases them on unbind.
 * unbind can run once; a second call throws IllegalStateException.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class BlockedVH_ViewBinding<T extends BlockedVH> implements Unbinder {
  /**
   * Non-null from construction until unbind runs, which sets it to null.
   */
  protected T target;

  /**
   * main is a plain View, so any type under main_fl fits. count must be a SelleniaTextView, or
   * binding throws.
   */
  @UiThread
  public BlockedVH_ViewBinding(T target, View source) {
    this.target = target;

    target.main = Utils.findRequiredView(source, R.id.main_fl, "field 'main'");
    target.countText = Utils.findRequiredViewAsType(source, R.id.count, "field 'countText'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main = null;
    target.countText = null;

    // After this line, the null check above turns any repeated unbind into an error instead of a
    // silent no-op.
    this.target = null;
  }
}
