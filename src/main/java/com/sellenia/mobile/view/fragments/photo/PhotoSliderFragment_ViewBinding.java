/*
 * Binds PhotoSliderFragment's five view fields: the pager, the top toolbar, the bottom panel, the
 * progress bar and the main layout. Each field is looked up by id in the inflated source view.
 * unbind sets every field and the stored target to null, so the fragment stops holding those
 * views.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.PhotoViewPager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class PhotoSliderFragment_ViewBinding<T extends PhotoSliderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoSliderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all five views.
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pv, "field 'photoPager'", PhotoViewPager.class);
    target.toolbarT = Utils.findRequiredViewAsType(source, R.id.top_panel_t, "field 'toolbarT'", Toolbar.class);
    target.bottomPanelFL = Utils.findRequiredViewAsType(source, R.id.bottom_panel_fl, "field 'bottomPanelFL'", FrameLayout.class);
    target.progressCPB = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressCPB'", CircularProgressBar.class);
    target.mainLayoutFL = Utils.findRequiredViewAsType(source, R.id.main_cfl, "field 'mainLayoutFL'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPager = null;
    target.toolbarT = null;
    target.bottomPanelFL = null;
    target.progressCPB = null;
    target.mainLayoutFL = null;

    // Dropping the reference releases the fragment once its views are cleared.
    this.target = null;
  }
}
