/*
 * Binds the eight notification check boxes of SettingsAdapter's notifications row. There is one
 * mail box and one phone box for each kind of notice: friend additions, news, answers and private
 * messages. The constructor looks each box up in the row's view and assigns it to the view holder.
 * unbind() sets them all back to null and drops the target.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class SettingsAdapter$NotificationsInfoVH_ViewBinding<T extends SettingsAdapter.NotificationsInfoVH> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAdapter$NotificationsInfoVH_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and ids pair up per notice kind, but the messages boxes use the private_messages
    // ids. Any id absent from the layout, or a view that isn't a CheckBox, makes the lookup throw.
    target.addFriendsMailCB = Utils.findRequiredViewAsType(source, R.id.add_friends_mail_notif, "field 'addFriendsMailCB'", CheckBox.class);
    target.addFriendsPhoneCB = Utils.findRequiredViewAsType(source, R.id.add_friends_phone_notif, "field 'addFriendsPhoneCB'", CheckBox.class);
    target.newsMailCB = Utils.findRequiredViewAsType(source, R.id.news_mail_notif, "field 'newsMailCB'", CheckBox.class);
    target.newsPhoneCB = Utils.findRequiredViewAsType(source, R.id.news_phone_notif, "field 'newsPhoneCB'", CheckBox.class);
    target.answersMailCB = Utils.findRequiredViewAsType(source, R.id.answers_mail_notif, "field 'answersMailCB'", CheckBox.class);
    target.answersPhoneCB = Utils.findRequiredViewAsType(source, R.id.answers_phone_notif, "field 'answersPhoneCB'", CheckBox.class);
    target.messagesMailCB = Utils.findRequiredViewAsType(source, R.id.private_messages_mail_notif, "field 'messagesMailCB'", CheckBox.class);
    target.messagesPhoneCB = Utils.findRequiredViewAsType(source, R.id.private_messages_phone_notif, "field 'messagesPhoneCB'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addFriendsMailCB = null;
    target.addFriendsPhoneCB = null;
    target.newsMailCB = null;
    target.newsPhoneCB = null;
    target.answersMailCB = null;
    target.answersPhoneCB = null;
    target.messagesMailCB = null;
    target.messagesPhoneCB = null;

    // target is cleared only after every field, and that null is what the check at the top relies
    // on.
    this.target = null;
  }
}
