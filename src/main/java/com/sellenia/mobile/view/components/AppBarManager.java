/*
 * Expands or collapses an app bar and reports visible list height in pixels.
 */
package com.sellenia.mobile.view.components;

public interface AppBarManager {

    void expandAppBar();

    void collapseAppBar();

    int getVisibleHeightForRecyclerViewInPx();
}
