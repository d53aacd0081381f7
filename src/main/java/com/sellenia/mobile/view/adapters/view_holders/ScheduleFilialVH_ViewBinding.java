/*
 * Butter Knife binding for ScheduleFilialVH. The constructor looks up the seven day rows, the
 * comment view and today's status view by id, and casts each to its declared type. unbind() sets
 * all nine fields back to null and then drops the target.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.ScheduleView;

public class ScheduleFilialVH_ViewBinding<T extends ScheduleFilialVH> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleFilialVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the item layout or has another view
    // type; the quoted field name identifies which binding failed.
    target.mondaySV = Utils.findRequiredViewAsType(source, R.id.monday_sv, "field 'mondaySV'", ScheduleView.class);
    target.tuesdaySV = Utils.findRequiredViewAsType(source, R.id.tuesday_sv, "field 'tuesdaySV'", ScheduleView.class);
    target.wednesdaySV = Utils.findRequiredViewAsType(source, R.id.wednesday_sv, "field 'wednesdaySV'", ScheduleView.class);
    target.thursdaySV = Utils.findRequiredViewAsType(source, R.id.thursday_sv, "field 'thursdaySV'", ScheduleView.class);
    target.fridaySV = Utils.findRequiredViewAsType(source, R.id.friday_sv, "field 'fridaySV'", ScheduleView.class);
    target.saturdaySV = Utils.findRequiredViewAsType(source, R.id.saturday_sv, "field 'saturdaySV'", ScheduleView.class);
    target.sundaySV = Utils.findRequiredViewAsType(source, R.id.sunday_sv, "field 'sundaySV'", ScheduleView.class);
    target.commentFTV = Utils.findRequiredViewAsType(source, R.id.comment_ftv, "field 'commentFTV'", SelleniaTextView.class);
    target.todayToFTV = Utils.findRequiredViewAsType(source, R.id.today_to_ftv, "field 'todayToFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end, unbinding twice throws an IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the holder no longer references views that are being released.
    target.mondaySV = null;
    target.tuesdaySV = null;
    target.wednesdaySV = null;
    target.thursdaySV = null;
    target.fridaySV = null;
    target.saturdaySV = null;
    target.sundaySV = null;
    target.commentFTV = null;
    target.todayToFTV = null;

    this.target = null;
  }
}
