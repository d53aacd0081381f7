/*
 * Attaches a NearFilialsVH to its layout by finding the count label, the row root and the inner
 * list by id, and unbind detaches them. The root is looked up without a class check, so any view
 * type satisfies it. A second unbind throws because target is already null.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class NearFilialsVH_ViewBinding<T extends NearFilialsVH> implements Unbinder {
    protected T target;

    @UiThread
    public NearFilialsVH_ViewBinding(T target, View source) {
        this.target = target;

        target.nearCountFtv = Utils.findRequiredViewAsType(source, R.id.near_count_ftv, "field 'nearCountFtv'", SelleniaTextView.class);
        target.main = Utils.findRequiredView(source, R.id.main_cl, "field 'main'");
        target.filialsCrv = Utils.findRequiredViewAsType(source, R.id.filials_container_crv, "field 'filialsCrv'", ContentRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nearCountFtv = null;
        target.main = null;
        target.filialsCrv = null;

        this.target = null;
    }
}
