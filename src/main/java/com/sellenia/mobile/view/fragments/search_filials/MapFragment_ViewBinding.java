/*
 * ButterKnife binding for MapFragment. ButterKnife.bind(this, view) in onCreateView creates it
 * with the inflated layout as source. The constructor finds each view by id in that layout, checks
 * its class and stores it in the fragment's matching field. unbind nulls every one of those fields
 * and then drops the fragment reference, so a binding can be cleared only once.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.MapPanelView;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MapFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, when
    // the id is missing from the layout or the view is not of the given class. Every id in this
    // constructor must therefore exist in map_fragment.
    target.switcherVS = Utils.findRequiredViewAsType(source, R.id.switcher_vs, "field 'switcherVS'", ViewSwitcher.class);
    target.progressFL = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFL'", FrameLayout.class);
    target.xWalkViewXWV = Utils.findRequiredViewAsType(source, R.id.xwalkview, "field 'xWalkViewXWV'", WebView.class);
    target.mapPanelViewMPV = Utils.findRequiredViewAsType(source, R.id.map_panel_mpv, "field 'mapPanelViewMPV'", MapPanelView.class);
    target.filterLL = Utils.findRequiredViewAsType(source, R.id.filter_item_main_ll, "field 'filterLL'", LinearLayout.class);
    target.sortFilterIV = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortFilterIV'", ImageView.class);
    target.recallCb = Utils.findRequiredViewAsType(source, R.id.recall_iv, "field 'recallCb'", CheckBox.class);
    target.webCb = Utils.findRequiredViewAsType(source, R.id.web_iv, "field 'webCb'", CheckBox.class);
    target.cardCb = Utils.findRequiredViewAsType(source, R.id.card_iv, "field 'cardCb'", CheckBox.class);
    target.scheduleCb = Utils.findRequiredViewAsType(source, R.id.schedule_iv, "field 'scheduleCb'", CheckBox.class);
    target.settingsIV = Utils.findRequiredViewAsType(source, R.id.settings_iv, "field 'settingsIV'", ImageView.class);
  }

  /**
   * Any subclass binding that overrides unbind must call this version so these fields are cleared
   * too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the fragment from holding views from the old layout after
    // unbinding.
    target.switcherVS = null;
    target.progressFL = null;
    target.xWalkViewXWV = null;
    target.mapPanelViewMPV = null;
    target.filterLL = null;
    target.sortFilterIV = null;
    target.recallCb = null;
    target.webCb = null;
    target.cardCb = null;
    target.scheduleCb = null;
    target.settingsIV = null;

    this.target = null;
  }
}
