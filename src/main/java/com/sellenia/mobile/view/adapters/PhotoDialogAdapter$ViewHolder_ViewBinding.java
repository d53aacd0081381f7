/*
 * Binds the three view fields of a PhotoDialogAdapter view holder from its item view and clears
 * them again on unbind. The constructor looks each view up by id and expected type, and unbind may
 * run only once per binding.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class PhotoDialogAdapter$ViewHolder_ViewBinding<T extends PhotoDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mainFL = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFL'", FrameLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photo'", ImageView.class);
    target.checkerIV = Utils.findRequiredViewAsType(source, R.id.add_cb, "field 'checkerIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mainFL = null;
    target.photo = null;
    target.checkerIV = null;

    this.target = null;
  }
}
