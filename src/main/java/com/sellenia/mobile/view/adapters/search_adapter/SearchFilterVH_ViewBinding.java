/*
 * Binds the six view fields of a SearchFilterVH to views found by id in a source view, and clears
 * them again on unbind. The constructor must run on the UI thread with a source whose layout holds
 * every listed id, and unbind works only once per binding.
 */
package com.sellenia.mobile.view.adapters.search_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class SearchFilterVH_ViewBinding<T extends SearchFilterVH> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilterVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is absent or the view has another type, so the
    // holder never gets a partly filled set of fields.
    target.sortFilterIV = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortFilterIV'", ImageView.class);
    target.recallCb = Utils.findRequiredViewAsType(source, R.id.recall_iv, "field 'recallCb'", CheckBox.class);
    target.webCb = Utils.findRequiredViewAsType(source, R.id.web_iv, "field 'webCb'", CheckBox.class);
    target.cardCb = Utils.findRequiredViewAsType(source, R.id.card_iv, "field 'cardCb'", CheckBox.class);
    target.scheduleCb = Utils.findRequiredViewAsType(source, R.id.schedule_iv, "field 'scheduleCb'", CheckBox.class);
    target.settingsIV = Utils.findRequiredViewAsType(source, R.id.settings_iv, "field 'settingsIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortFilterIV = null;
    target.recallCb = null;
    target.webCb = null;
    target.cardCb = null;
    target.scheduleCb = null;
    target.settingsIV = null;

    this.target = null;
  }
}
