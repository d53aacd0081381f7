/*
 * Connects and disconnects the five view fields of a BehalfDialogItemVH. The constructor looks up
 * each view by id inside the source view and assigns it to the holder's field.
 * Utils.findRequiredViewAsType throws when the view is missing or has another type, and its
 * message names the field. unbind sets the same fields back to null and forgets the holder.
 */
package com.sellenia.mobile.view.adapters.behalf_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class BehalfDialogItemVH_ViewBinding<T extends BehalfDialogItemVH>  implements Unbinder {

    protected T target;

    @UiThread
    public BehalfDialogItemVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mainCL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCL'", ConstraintLayout.class);
        target.logoCIV = Utils.findRequiredViewAsType(source, R.id.logo_civ, "field 'logoCIV'", CircleImageView.class);
        target.nameFTV = Utils.findRequiredViewAsType(source, R.id.name_ftv, "field 'nameFTV'", SelleniaTextView.class);
        target.typeFTV = Utils.findRequiredViewAsType(source, R.id.type_ftv, "field 'typeFTV'", SelleniaTextView.class);
        target.cityFTV = Utils.findRequiredViewAsType(source, R.id.city_ftv, "field 'cityFTV'", SelleniaTextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws and each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainCL = null;
        target.logoCIV = null;
        target.nameFTV = null;
        target.typeFTV = null;
        target.cityFTV = null;

        this.target = null;
    }
}
