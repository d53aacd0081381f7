/*
 * One flag switches touch handling off. While it is set, both touch methods return false without
 * reaching RecyclerView, so the list neither scrolls nor consumes the touch.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView of the content lists. While locked it takes no touches, so the user can't scroll
 * it.
 */
public class ContentRecyclerView extends RecyclerView {

    /**
     * Starts unlocked, so the list behaves as a plain RecyclerView until setLock(true).
     */
    private boolean isLock = false;

    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The short-circuit skips super entirely while locked, so RecyclerView's own gesture
        // tracking never sees these events.
        return !isLock && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !isLock && super.onTouchEvent(e);
    }
}
