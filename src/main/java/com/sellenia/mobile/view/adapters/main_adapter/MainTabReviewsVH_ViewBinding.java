/*
 * Connects MainTabReviewsVH's annotated tab group and badge fields to the views in the given
 * layout, and disconnects them again on unbind.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class MainTabReviewsVH_ViewBinding<T extends MainTabReviewsVH> implements Unbinder {
  protected T target;

  @UiThread
  public MainTabReviewsVH_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the view is missing or has another type. The quoted field name is used in that
    // error.
    target.tabGroupRG = Utils.findRequiredViewAsType(source, R.id.reviews_type_rg, "field 'tabGroupRG'", RadioGroup.class);
    target.friendsBadgeIV = Utils.findRequiredViewAsType(source, R.id.friends_badge_iv, "field 'friendsBadgeIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once, because it clears target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabGroupRG = null;
    target.friendsBadgeIV = null;

    this.target = null;
  }
}
