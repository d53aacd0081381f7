/*
 * Binds SettingsAdapter's social-accounts row. It has a group of views for each of fb, twitter and
 * vk: a check box, a name text, a progress view and the field's RelativeLayout. The constructor
 * looks all twelve up in the row's view. unbind() nulls them in the same order and then the
 * target.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SettingsAdapter$SocialInfoVH_ViewBinding<T extends SettingsAdapter.SocialInfoVH> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAdapter$SocialInfoVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is absent from the row layout or its view has another
    // class, so a bad layout fails when the holder is created.
    target.fbCb = Utils.findRequiredViewAsType(source, R.id.fb_cb, "field 'fbCb'", CheckBox.class);
    target.twitterCb = Utils.findRequiredViewAsType(source, R.id.twitter_cb, "field 'twitterCb'", CheckBox.class);
    target.vkCb = Utils.findRequiredViewAsType(source, R.id.vk_cb, "field 'vkCb'", CheckBox.class);
    target.fbNameFTV = Utils.findRequiredViewAsType(source, R.id.fb_name_ftv, "field 'fbNameFTV'", SelleniaTextView.class);
    target.twitterFTV = Utils.findRequiredViewAsType(source, R.id.twitter_name_ftv, "field 'twitterFTV'", SelleniaTextView.class);
    target.vkFTV = Utils.findRequiredViewAsType(source, R.id.vk_name_ftv, "field 'vkFTV'", SelleniaTextView.class);
    // The progress views are fetched without a type, so only their presence is checked and any
    // view class at these ids is accepted.
    target.progressFBFL = Utils.findRequiredView(source, R.id.progress_fb_fl, "field 'progressFBFL'");
    target.progressTwitterFL = Utils.findRequiredView(source, R.id.progress_twitter_fl, "field 'progressTwitterFL'");
    target.progressVkFL = Utils.findRequiredView(source, R.id.progress_vk_fl, "field 'progressVkFL'");
    // These three are looked up in the order fb, vk, twitter, unlike the groups above. Each lookup
    // is independent, so the order has no effect.
    target.fbRL = Utils.findRequiredViewAsType(source, R.id.fb_field_rl, "field 'fbRL'", RelativeLayout.class);
    target.vkRL = Utils.findRequiredViewAsType(source, R.id.vk_field_rl, "field 'vkRL'", RelativeLayout.class);
    target.twitterRL = Utils.findRequiredViewAsType(source, R.id.twitter_field_rl, "field 'twitterRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbCb = null;
    target.twitterCb = null;
    target.vkCb = null;
    target.fbNameFTV = null;
    target.twitterFTV = null;
    target.vkFTV = null;
    target.progressFBFL = null;
    target.progressTwitterFL = null;
    target.progressVkFL = null;
    target.fbRL = null;
    target.vkRL = null;
    target.twitterRL = null;

    this.target = null;
  }
}
