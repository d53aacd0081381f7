/*
 * Binds the summary text view and the clickable container of an InformationReviewVH from its
 * layout, and clears both in unbind(). A missing or wrongly typed view throws during construction,
 * and a second unbind() throws.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class InformationReviewVH_ViewBinding<T extends InformationReviewVH> implements Unbinder {
    protected T target;

    @UiThread
    public InformationReviewVH_ViewBinding(T target, View source) {
        this.target = target;

        target.paymentTextFTV = Utils.findRequiredViewAsType(source, R.id.information_ftv, "field 'paymentTextFTV'", SelleniaTextView.class);
        // main_ll must be a LinearLayout; the holder attaches its click listener to this
        // container.
        target.mainLL = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.paymentTextFTV = null;
        target.mainLL = null;

        this.target = null;
    }
}
