/*
 * Connects ContactsAddressVH's annotated fields to views in its item layout. The constructor looks
 * up each id in the source view and assigns the result to the holder's package-private field.
 * unbind sets those fields and the target back to null. Binding and unbinding are paired, and a
 * second unbind throws.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ContactsAddressVH_ViewBinding<T extends ContactsAddressVH> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsAddressVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.textContentFTV = Utils.findRequiredViewAsType(source, R.id.address_content_ftv, "field 'textContentFTV'", SelleniaTextView.class);
    target.subwayMainFL = Utils.findRequiredViewAsType(source, R.id.subway_address_fl, "field 'subwayMainFL'", FrameLayout.class);
    target.busMainFL = Utils.findRequiredViewAsType(source, R.id.bus_address_fl, "field 'busMainFL'", FrameLayout.class);
    target.busContentFTV = Utils.findRequiredViewAsType(source, R.id.bus_address_content_ftv, "field 'busContentFTV'", SelleniaTextView.class);
    target.subwayContentFTV = Utils.findRequiredViewAsType(source, R.id.subway_address_content_ftv, "field 'subwayContentFTV'", SelleniaTextView.class);
    target.subwayDistanceFTV = Utils.findRequiredViewAsType(source, R.id.subway_distance_ftv, "field 'subwayDistanceFTV'", SelleniaTextView.class);
    target.busDistanceFTV = Utils.findRequiredViewAsType(source, R.id.bus_distance_ftv, "field 'busDistanceFTV'", SelleniaTextView.class);
    // address is a plain View, so the layout only has to contain this id, not a view of any
    // specific class.
    target.address = Utils.findRequiredView(source, R.id.address_fl, "field 'address'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference also serves as the bound flag, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContentFTV = null;
    target.subwayMainFL = null;
    target.busMainFL = null;
    target.busContentFTV = null;
    target.subwayContentFTV = null;
    target.subwayDistanceFTV = null;
    target.busDistanceFTV = null;
    target.address = null;

    // Dropping the target releases the holder and makes any later unbind throw.
    this.target = null;
  }
}
