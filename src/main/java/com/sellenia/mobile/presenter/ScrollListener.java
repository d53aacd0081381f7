/*
 * Callback that reports the first visible item position together with a scroll state flag.
 */
package com.sellenia.mobile.presenter;

public interface ScrollListener {
    void onFirstVisibleItem(int firstVisibleItem, boolean scrollState);
}
