/*
 * Finds the auth and sign-in buttons by id on the row view and stores them on NoAuthMainVH. unbind
 * nulls both and throws if called again after the bindings were cleared.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class NoAuthMainVH_ViewBinding<T extends NoAuthMainVH> implements Unbinder {
    protected T target;

    /**
     * A missing id, or a view under it that is not a Button, makes construction fail.
     */
    @UiThread
    public NoAuthMainVH_ViewBinding(T target, View source) {
        this.target = target;

        target.authBtn = Utils.findRequiredViewAsType(source, R.id.auth_btn, "field 'authBtn'", Button.class);
        target.signBtn = Utils.findRequiredViewAsType(source, R.id.sign_in_btn, "field 'signBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.authBtn = null;
        target.signBtn = null;

        this.target = null;
    }
}
