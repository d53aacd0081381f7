/*
 * Connects SearchFilialsVH's annotated fields to the views in an item layout and later clears
 * them. The constructor finds each id under source and casts it to the field's type. Butterknife's
 * Utils throws if a required view is missing or of another type, and the quoted field name appears
 * in the message. unbind nulls the same thirteen fields and then drops target, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.sellenia.mobile.view.adapters.search_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SearchFilialsVH_ViewBinding<T extends SearchFilialsVH> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilialsVH_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingFTV = Utils.findRequiredViewAsType(source, R.id.rating_ftv, "field 'ratingFTV'", SelleniaTextView.class);
    target.countReviews = Utils.findRequiredViewAsType(source, R.id.count_reviews_ftv, "field 'countReviews'", SelleniaTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_filial_ftv, "field 'name'", SelleniaTextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category_filial_ftv, "field 'category'", SelleniaTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_filial_ftv, "field 'address'", SelleniaTextView.class);
    target.photoHeaderIV = Utils.findRequiredViewAsType(source, R.id.photo_background_iv, "field 'photoHeaderIV'", ImageView.class);
    target.scheduleFTV = Utils.findRequiredViewAsType(source, R.id.schedule_filial_ftv, "field 'scheduleFTV'", SelleniaTextView.class);
    target.metroNameFTV = Utils.findRequiredViewAsType(source, R.id.metro_filial_ftv, "field 'metroNameFTV'", SelleniaTextView.class);
    target.metroDistanceFTV = Utils.findRequiredViewAsType(source, R.id.metro_distance_ftv, "field 'metroDistanceFTV'", SelleniaTextView.class);
    // notifyLayout is declared as a plain View, so no type check or cast is applied.
    target.notifyLayout = Utils.findRequiredView(source, R.id.notify_layout, "field 'notifyLayout'");
    target.notifyText = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyText'", SelleniaTextView.class);
    target.distanceIV = Utils.findRequiredViewAsType(source, R.id.distance_iv, "field 'distanceIV'", ImageView.class);
    target.distanceFTV = Utils.findRequiredViewAsType(source, R.id.distance_ftv, "field 'distanceFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is the case this check catches.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingFTV = null;
    target.countReviews = null;
    target.name = null;
    target.category = null;
    target.address = null;
    target.photoHeaderIV = null;
    target.scheduleFTV = null;
    target.metroNameFTV = null;
    target.metroDistanceFTV = null;
    target.notifyLayout = null;
    target.notifyText = null;
    target.distanceIV = null;
    target.distanceFTV = null;

    this.target = null;
  }
}
