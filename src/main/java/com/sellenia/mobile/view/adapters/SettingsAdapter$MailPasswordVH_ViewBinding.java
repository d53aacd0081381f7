/*
 * Butter Knife binding for the mail-and-password row of SettingsAdapter. The constructor assigns
 * five SelleniaTextView fields of the view holder from the row's view by id. unbind() nulls them
 * and then the target.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SettingsAdapter$MailPasswordVH_ViewBinding<T extends SettingsAdapter.MailPasswordVH> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAdapter$MailPasswordVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the holder's item view. A missing id or a view of another class throws,
    // so the row layout must define all five.
    target.changeMailFTV = Utils.findRequiredViewAsType(source, R.id.change_mail_ftv, "field 'changeMailFTV'", SelleniaTextView.class);
    target.changePswdFTV = Utils.findRequiredViewAsType(source, R.id.change_pswd_ftv, "field 'changePswdFTV'", SelleniaTextView.class);
    target.newEmailFTV = Utils.findRequiredViewAsType(source, R.id.new_email_notif_ftv, "field 'newEmailFTV'", SelleniaTextView.class);
    target.mailNameFTV = Utils.findRequiredViewAsType(source, R.id.mail_ftv, "field 'mailNameFTV'", SelleniaTextView.class);
    target.pswdFTV = Utils.findRequiredViewAsType(source, R.id.pswd_ftv, "field 'pswdFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeMailFTV = null;
    target.changePswdFTV = null;
    target.newEmailFTV = null;
    target.mailNameFTV = null;
    target.pswdFTV = null;

    // Clearing target last is what makes the null check above reject a second unbind.
    this.target = null;
  }
}
