package com.sellenia.mobile.helper;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Multiple selection in a list: a click on a wrapped holder toggles its selection while the list
 * is selectable, up to the maximum count of selected items. The observers learn of each change;
 * the owner reports the current count back with setCount.
 */
public class SelectionHelper {

    private final int mMaxCount;
    private int mCount;
    private boolean mSelectable;
    private final Map<RecyclerView.ViewHolder, Boolean> mSelected = new WeakHashMap<>();
    private final List<SelectionObserver> mObservers = new ArrayList<>();

    public SelectionHelper(int maxCount) {
        mMaxCount = maxCount;
    }

    public void registerSelectionObserver(SelectionObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterSelectionObserver(SelectionObserver observer) {
        mObservers.remove(observer);
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
        for (SelectionObserver observer : new ArrayList<>(mObservers)) {
            observer.onSelectableChanged(selectable);
        }
    }

    /**
     * The number of selected items, as the owner counts them.
     */
    public void setCount(int count) {
        mCount = count;
    }

    /**
     * Makes a click on the holder's view toggle its selection.
     */
    public <H extends RecyclerView.ViewHolder> H wrapSelectable(final H holder) {
        holder.itemView.setOnClickListener(v -> toggle(holder));
        return holder;
    }

    /**
     * Shows the holder's selection on its view after it was bound to a position.
     */
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setSelected(isItemSelected(holder));
    }

    /**
     * Sets the holder's selection without telling the observers.
     */
    public void setItemSelected(RecyclerView.ViewHolder holder, boolean selected) {
        mSelected.put(holder, selected);
    }

    private boolean isItemSelected(RecyclerView.ViewHolder holder) {
        Boolean selected = mSelected.get(holder);
        return selected != null && selected;
    }

    private void toggle(RecyclerView.ViewHolder holder) {
        if (!mSelectable) {
            return;
        }
        boolean selected = !isItemSelected(holder);
        if (selected && mCount >= mMaxCount) {
            return;
        }
        setItemSelected(holder, selected);
        holder.itemView.setSelected(selected);
        for (SelectionObserver observer : new ArrayList<>(mObservers)) {
            observer.onSelectedChanged(holder, selected);
        }
    }
}
