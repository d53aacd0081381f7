/*
 * Fills CommentPanelProvider's five annotated view fields from the inflated comment layout and
 * sets them back to null on unbind.
 */
package com.sellenia.mobile.view.provides;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.CommentView;

public class CommentPanelProvider_ViewBinding<T extends CommentPanelProvider> implements Unbinder {
  protected T target;

  @UiThread
  public CommentPanelProvider_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_fl, "field 'mCommentLayout'", RelativeLayout.class);
    target.mainRL = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRL'", RelativeLayout.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.comment_cet, "field 'mCommentET'", CommentView.class);
    target.mSendComment = Utils.findRequiredViewAsType(source, R.id.send_comment_iv, "field 'mSendComment'", ImageView.class);
    target.bacAnswerSwitch = Utils.findRequiredViewAsType(source, R.id.off_answer_s, "field 'bacAnswerSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentLayout = null;
    target.mainRL = null;
    target.mCommentET = null;
    target.mSendComment = null;
    target.bacAnswerSwitch = null;

    this.target = null;
  }
}
