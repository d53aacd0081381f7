/*
 * Looks up the six views ChatFragment needs in its inflated layout and assigns them to the
 * fragment's fields. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so a layout lacking one of these ids fails at bind time. unbind nulls every bound field
 * and the target, and a second call throws IllegalStateException; ChatFragment drops its Unbinder
 * after the first call.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.CommentView;
import com.sellenia.mobile.view.components.ContentRecyclerView;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view cannot be found or cast.
    target.contactCIV = Utils.findRequiredViewAsType(source, R.id.contact_civ, "field 'contactCIV'", CircleImageView.class);
    target.logoCommentCIV = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoCommentCIV'", CircleImageView.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.list_crv, "field 'contentRV'", ContentRecyclerView.class);
    target.sendMessageIV = Utils.findRequiredViewAsType(source, R.id.send_iv, "field 'sendMessageIV'", ImageView.class);
    target.toolbarT = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarT'", Toolbar.class);
    target.messageCV = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageCV'", CommentView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactCIV = null;
    target.logoCommentCIV = null;
    target.contentRV = null;
    target.sendMessageIV = null;
    target.toolbarT = null;
    target.messageCV = null;

    this.target = null;
  }
}
