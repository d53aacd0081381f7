/*
 * ButterKnife binding for MetarubrickVH: the constructor finds the grid view in the item view by
 * id and stores it in the holder's gridView field, and unbind clears it again.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.MetarubrickGridView;


public class MetarubrickVH_ViewBinding<T extends MetarubrickVH> implements Unbinder {
  protected T target;

  @UiThread
  public MetarubrickVH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a MetarubrickGridView; the
    // string names the field in that error message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.metarubrick_gv, "field 'gridView'", MetarubrickGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
