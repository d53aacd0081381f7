/*
 * Binds the fifteen views of a ReviewBoardUserVH from the item layout and releases them in
 * unbind(). Each of the five rating rows has a bar, a space and a count label. Construction is
 * marked for the UI thread. unbind() may run only once per binding, because it clears the same
 * target that it checks.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class ReviewBoardUserVH_ViewBinding<T extends ReviewBoardUserVH> implements Unbinder {
    protected T target;

    @UiThread
    public ReviewBoardUserVH_ViewBinding(T target, View source) {
        this.target = target;

        // Bars and spaces are bound as plain Views, because the holder only changes their layout
        // weights, which needs no particular view type.
        target.rating1 = Utils.findRequiredView(source, R.id.rating1, "field 'rating1'");
        target.rating2 = Utils.findRequiredView(source, R.id.rating2, "field 'rating2'");
        target.rating3 = Utils.findRequiredView(source, R.id.rating3, "field 'rating3'");
        target.rating4 = Utils.findRequiredView(source, R.id.rating4, "field 'rating4'");
        target.rating5 = Utils.findRequiredView(source, R.id.rating5, "field 'rating5'");
        target.rating1Space = Utils.findRequiredView(source, R.id.rating1_space, "field 'rating1Space'");
        target.rating2Space = Utils.findRequiredView(source, R.id.rating2_space, "field 'rating2Space'");
        target.rating3Space = Utils.findRequiredView(source, R.id.rating3_space, "field 'rating3Space'");
        target.rating4Space = Utils.findRequiredView(source, R.id.rating4_space, "field 'rating4Space'");
        target.rating5Space = Utils.findRequiredView(source, R.id.rating5_space, "field 'rating5Space'");
        // Count labels are typed as TextView because the holder calls setText on them; a view of
        // another type under these ids throws here.
        target.ratingText1 = Utils.findRequiredViewAsType(source, R.id.ratingText1, "field 'ratingText1'", TextView.class);
        target.ratingText2 = Utils.findRequiredViewAsType(source, R.id.ratingText2, "field 'ratingText2'", TextView.class);
        target.ratingText3 = Utils.findRequiredViewAsType(source, R.id.ratingText3, "field 'ratingText3'", TextView.class);
        target.ratingText4 = Utils.findRequiredViewAsType(source, R.id.ratingText4, "field 'ratingText4'", TextView.class);
        target.ratingText5 = Utils.findRequiredViewAsType(source, R.id.ratingText5, "field 'ratingText5'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() reaches this check and throws, since the first call set target to null
        // as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rating1 = null;
        target.rating2 = null;
        target.rating3 = null;
        target.rating4 = null;
        target.rating5 = null;
        target.rating1Space = null;
        target.rating2Space = null;
        target.rating3Space = null;
        target.rating4Space = null;
        target.rating5Space = null;
        target.ratingText1 = null;
        target.ratingText2 = null;
        target.ratingText3 = null;
        target.ratingText4 = null;
        target.ratingText5 = null;

        this.target = null;
    }
}
