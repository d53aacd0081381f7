/*
 * Receives changes to a RecyclerView item's selection and to overall selectability.
 */
package com.sellenia.mobile.helper;

import android.support.v7.widget.RecyclerView;

public interface SelectionObserver {
    void onSelectedChanged(RecyclerView.ViewHolder holder, boolean selected);

    void onSelectableChanged(boolean selectable);
}
