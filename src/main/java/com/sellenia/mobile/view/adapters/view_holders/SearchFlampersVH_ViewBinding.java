/*
 * Connects SearchFlampersVH's annotated fields to views found by id in the item view, and clears
 * them again on unbind. The constructor runs when ButterKnife.bind(target, view) is called, and
 * each lookup throws an exception naming the field if the id is missing or the view has another
 * type. unbind() can succeed once only; after it, target is null and a second call throws.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SearchFlampersVH_ViewBinding<T extends SearchFlampersVH> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFlampersVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mainCL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCL'", ConstraintLayout.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'userLogo'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userName'", SelleniaTextView.class);
    target.ratingTV = Utils.findRequiredViewAsType(source, R.id.rating_ftv, "field 'ratingTV'", SelleniaTextView.class);
    target.subscribeChbx = Utils.findRequiredViewAsType(source, R.id.add_to_friends_cb, "field 'subscribeChbx'", CheckBox.class);
    target.userProject = Utils.findRequiredViewAsType(source, R.id.city_ftv, "field 'userProject'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the views, so they can be released while
    // the holder object itself lives on.
    target.mainCL = null;
    target.userLogo = null;
    target.userName = null;
    target.ratingTV = null;
    target.subscribeChbx = null;
    target.userProject = null;

    this.target = null;
  }
}
