/*
 * Wraps ContentRecyclerView's lock in an enable flag, so the two read opposite ways.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RecyclerView whose scrolling by touch can be turned off.
 */
public class LockableRecyclerView extends ContentRecyclerView {

    public LockableRecyclerView(Context context) {
        super(context);
    }

    public LockableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true clears the lock and false sets it.
     */
    public void setScrollingEnabled(boolean isEnabled) {
        setLock(!isEnabled);
    }
}
