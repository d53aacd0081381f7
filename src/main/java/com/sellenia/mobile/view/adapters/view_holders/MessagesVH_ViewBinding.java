/*
 * Connects a MessagesVH to its row layout. The constructor finds the five views by id in source
 * and stores them on the holder, and unbind nulls them again. The target field links the two
 * calls: it is set once and cleared by unbind, so unbind may run only once.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaBubble;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class MessagesVH_ViewBinding<T extends MessagesVH> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another class.
     */
    @UiThread
    public MessagesVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mainLayoutRL = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainLayoutRL'", ConstraintLayout.class);
        target.avatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarCIV'", CircleImageView.class);
        target.bubleFB = Utils.findRequiredViewAsType(source, R.id.bubble_fb, "field 'bubleFB'", SelleniaBubble.class);
        target.indicatorIV = Utils.findRequiredViewAsType(source, R.id.indicator_iv, "field 'indicatorIV'", ImageView.class);
        target.dateFTV = Utils.findRequiredViewAsType(source, R.id.date_ftv, "field 'dateFTV'", SelleniaTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainLayoutRL = null;
        target.avatarCIV = null;
        target.bubleFB = null;
        target.indicatorIV = null;
        target.dateFTV = null;

        this.target = null;
    }
}
