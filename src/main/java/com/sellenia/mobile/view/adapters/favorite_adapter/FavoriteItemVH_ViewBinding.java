/*
 * Attaches the views of a favorites list item to the fields of a FavoriteItemVH, and later
 * detaches them. The constructor looks up each view by id under source and writes it straight into
 * the holder's fields. unbind nulls those same fields and then drops the target. Calls run in a
 * fixed order: construct once, then unbind at most once, because a second unbind throws
 * IllegalStateException.
 */
package com.sellenia.mobile.view.adapters.favorite_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FavoriteItemVH_ViewBinding<T extends FavoriteItemVH> implements Unbinder {
  /**
   * Holds the holder until unbind. A null value means the bindings are already cleared, and the
   * guard in unbind checks for that.
   */
  protected T target;

  /**
   * Every lookup is required. If an id is missing, or the view found has the wrong class, an
   * exception is thrown, and its message uses the quoted field text, so a broken layout fails
   * while the item is being created.
   */
  @UiThread
  public FavoriteItemVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mainCL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCL'", ConstraintLayout.class);
    target.ratingFTV = Utils.findRequiredViewAsType(source, R.id.rating_ftv, "field 'ratingFTV'", SelleniaTextView.class);
    target.countReviews = Utils.findRequiredViewAsType(source, R.id.count_reviews_ftv, "field 'countReviews'", SelleniaTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_filial_ftv, "field 'name'", SelleniaTextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category_filial_ftv, "field 'category'", SelleniaTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_filial_ftv, "field 'address'", SelleniaTextView.class);
    target.photoHeaderIV = Utils.findRequiredViewAsType(source, R.id.photo_background_iv, "field 'photoHeaderIV'", ImageView.class);
    target.scheduleFTV = Utils.findRequiredViewAsType(source, R.id.schedule_filial_ftv, "field 'scheduleFTV'", SelleniaTextView.class);
    target.infoFTV = Utils.findRequiredViewAsType(source, R.id.info_filial_ftv, "field 'infoFTV'", SelleniaTextView.class);
    target.metroNameFTV = Utils.findRequiredViewAsType(source, R.id.metro_filial_ftv, "field 'metroNameFTV'", SelleniaTextView.class);
    target.metroDistanceFTV = Utils.findRequiredViewAsType(source, R.id.metro_distance_ftv, "field 'metroDistanceFTV'", SelleniaTextView.class);
    // Uses the untyped lookup, so the divider may be any View subclass; there is no type check
    // here, unlike the typed fields.
    target.addressDividerV = Utils.findRequiredView(source, R.id.top_divider_v, "field 'addressDividerV'");
    target.subscribeReviewsCB = Utils.findRequiredViewAsType(source, R.id.subscribe_cb, "field 'subscribeReviewsCB'", CheckBox.class);
    target.subscribe = Utils.findRequiredView(source, R.id.subscribe_reviews_fl, "field 'subscribe'");
    // The typed lookup makes the view at favorite_iv a CheckBox, whatever its id suggests; any
    // other class fails binding.
    target.favoriteCB = Utils.findRequiredViewAsType(source, R.id.favorite_iv, "field 'favoriteCB'", CheckBox.class);
    target.callIV = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIV'", ImageView.class);
    target.messagesIV = Utils.findRequiredViewAsType(source, R.id.messages_iv, "field 'messagesIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainCL = null;
    target.ratingFTV = null;
    target.countReviews = null;
    target.name = null;
    target.category = null;
    target.address = null;
    target.photoHeaderIV = null;
    target.scheduleFTV = null;
    target.infoFTV = null;
    target.metroNameFTV = null;
    target.metroDistanceFTV = null;
    target.addressDividerV = null;
    target.subscribeReviewsCB = null;
    target.subscribe = null;
    target.favoriteCB = null;
    target.callIV = null;
    target.messagesIV = null;

    // Clearing target last makes the null check above fire on any later call.
    this.target = null;
  }
}
