/*
 * Binds the filial screen's views into fields of a FilialFragment and clears them again, using
 * Butter Knife's Unbinder contract. The constructor looks up each view by resource ID under the
 * given source view and stores it in the matching field of the target. unbind nulls those same
 * fields and then drops the target reference. The constructor must therefore run before unbind,
 * and unbind can succeed only once per binding.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FilialFragment_ViewBinding<T extends FilialFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, with source being the inflated view hierarchy that contains every
   * ID listed below.
   */
  @UiThread
  public FilialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an ID is absent from source, or its view is not of the stated
    // class, binding stops with an exception naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_ctbl, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // contentRV must be the custom ContentRecyclerView subclass, not a plain RecyclerView.
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRV'", ContentRecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.filialNameFTV = Utils.findRequiredViewAsType(source, R.id.filial_name_ftv, "field 'filialNameFTV'", SelleniaTextView.class);
    target.filialDescrFTV = Utils.findRequiredViewAsType(source, R.id.filial_desc_ftv, "field 'filialDescrFTV'", SelleniaTextView.class);
    target.filialRatingFTV = Utils.findRequiredViewAsType(source, R.id.filial_rating_ftv, "field 'filialRatingFTV'", SelleniaTextView.class);
    target.bacFTV = Utils.findRequiredViewAsType(source, R.id.filial_bac_ftv, "field 'bacFTV'", SelleniaTextView.class);
    target.logoFilialIV = Utils.findRequiredViewAsType(source, R.id.logo_filial_iv, "field 'logoFilialIV'", ImageView.class);
    target.scheduleFTV = Utils.findRequiredViewAsType(source, R.id.schedule_filial_ftv, "field 'scheduleFTV'", SelleniaTextView.class);
    // innerNameFTV is bound to R.id.name_anchor_space, and that view must be a SelleniaTextView.
    target.innerNameFTV = Utils.findRequiredViewAsType(source, R.id.name_anchor_space, "field 'innerNameFTV'", SelleniaTextView.class);
    // The three action fields are CheckBoxes, although call_iv and favorite_iv are bound to them.
    target.messagesCb = Utils.findRequiredViewAsType(source, R.id.messages_btn, "field 'messagesCb'", CheckBox.class);
    target.callCb = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callCb'", CheckBox.class);
    target.favoriteCb = Utils.findRequiredViewAsType(source, R.id.favorite_iv, "field 'favoriteCb'", CheckBox.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws, rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.contentRV = null;
    target.appBarLayout = null;
    target.bottomNavigation = null;
    target.filialNameFTV = null;
    target.filialDescrFTV = null;
    target.filialRatingFTV = null;
    target.bacFTV = null;
    target.logoFilialIV = null;
    target.scheduleFTV = null;
    target.innerNameFTV = null;
    target.messagesCb = null;
    target.callCb = null;
    target.favoriteCb = null;

    // Cleared last, so any call that follows a completed unbind hits the check above.
    this.target = null;
  }
}
