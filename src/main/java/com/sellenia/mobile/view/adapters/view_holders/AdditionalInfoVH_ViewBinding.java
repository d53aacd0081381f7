/*
 * Sets AdditionalInfoVH's title and container fields by id from the source view and sets both to
 * null on unbind. A missing id, or a view of the wrong type, throws in the constructor.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AdditionalInfoVH_ViewBinding<T extends AdditionalInfoVH> implements Unbinder {
  protected T target;

  @UiThread
  public AdditionalInfoVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mainLL = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLL'", LinearLayout.class);
    target.titleFTV = Utils.findRequiredViewAsType(source, R.id.title_ftv, "field 'titleFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once; a second call throws because target is null by then, having been
    // cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLL = null;
    target.titleFTV = null;

    this.target = null;
  }
}
