/*
 * Binds each view of one map-panel row to its field on the holder, then clears those fields again.
 * The constructor finds every view by id in the row's inflated view and casts it to the field's
 * type. unbind sets every field back to null and drops the holder, so each binding can be cleared
 * only once.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class MapPanelAdapter$ViewHolder_ViewBinding<T extends MapPanelAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind runs; after that, null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MapPanelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameFTV = Utils.findRequiredViewAsType(source, R.id.name_filial_ftv, "field 'nameFTV'", SelleniaTextView.class);
    target.categoryFTV = Utils.findRequiredViewAsType(source, R.id.category_filial_ftv, "field 'categoryFTV'", SelleniaTextView.class);
    target.addressFTV = Utils.findRequiredViewAsType(source, R.id.address_filial_ftv, "field 'addressFTV'", SelleniaTextView.class);
    target.ratingFTV = Utils.findRequiredViewAsType(source, R.id.rating_ftv, "field 'ratingFTV'", SelleniaTextView.class);
    target.countReviewsFTV = Utils.findRequiredViewAsType(source, R.id.count_reviews_ftv, "field 'countReviewsFTV'", SelleniaTextView.class);
    target.photoHeaderIV = Utils.findRequiredViewAsType(source, R.id.photo_background_iv, "field 'photoHeaderIV'", ImageView.class);
    target.favoriteCB = Utils.findRequiredViewAsType(source, R.id.favorite_iv, "field 'favoriteCB'", CheckBox.class);
    target.callIV = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIV'", ImageView.class);
    target.messagesIV = Utils.findRequiredViewAsType(source, R.id.messages_iv, "field 'messagesIV'", ImageView.class);
    target.distanceIV = Utils.findRequiredViewAsType(source, R.id.distance_iv, "field 'distanceIV'", ImageView.class);
    target.distanceFTV = Utils.findRequiredViewAsType(source, R.id.distance_ftv, "field 'distanceFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameFTV = null;
    target.categoryFTV = null;
    target.addressFTV = null;
    target.ratingFTV = null;
    target.countReviewsFTV = null;
    target.photoHeaderIV = null;
    target.favoriteCB = null;
    target.callIV = null;
    target.messagesIV = null;
    target.distanceIV = null;
    target.distanceFTV = null;

    this.target = null;
  }
}
