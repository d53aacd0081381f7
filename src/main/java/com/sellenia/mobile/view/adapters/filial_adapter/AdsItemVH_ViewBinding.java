package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AdsItemVH_ViewBinding<T extends AdsItemVH> implements Unbinder {
  protected T target;

  /**
   * Both views are required. A missing id or a view that is not a SelleniaTextView throws, and the
   * message names the field.
   */
  @UiThread
  public AdsItemVH_ViewBinding(T target, View source) {
    this.target = target;

    target.adsFTV = Utils.findRequiredViewAsType(source, R.id.ads_ftv, "field 'adsFTV'", SelleniaTextView.class);
    target.legalFTV = Utils.findRequiredViewAsType(source, R.id.lable, "field 'legalFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. The target is cleared last so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adsFTV = null;
    target.legalFTV = null;

    this.target = null;
  }
}
