/*
 * ButterKnife binding for NotificationsVH: the constructor looks up five views in the row by id
 * and assigns them to the holder's fields. unbind sets all five back to null and drops the target.
 * Each lookup throws if its id is missing or the view has another type, and calling unbind twice
 * throws IllegalStateException.
 */
package com.sellenia.mobile.view.adapters.notifications_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;


public class NotificationsVH_ViewBinding<T extends NotificationsVH> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationsVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mainCL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCL'", ConstraintLayout.class);
    // pictureCIV comes from picture_iv, and that view must be a CircleImageView.
    target.pictureCIV = Utils.findRequiredViewAsType(source, R.id.picture_iv, "field 'pictureCIV'", CircleImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_notif_tv, "field 'titleTV'", TextView.class);
    // timeTV is bound to the date_tv view, and typeActionTV on the next line to type_notif_tv.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'timeTV'", TextView.class);
    target.typeActionTV = Utils.findRequiredViewAsType(source, R.id.type_notif_tv, "field 'typeActionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first and target last, so the null check above catches any repeat
    // call.
    target.mainCL = null;
    target.pictureCIV = null;
    target.titleTV = null;
    target.timeTV = null;
    target.typeActionTV = null;

    this.target = null;
  }
}
