package com.sellenia.mobile.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Интерфейс которым Activity общается с фрагментом на предмет скрола
 */
public interface IScrollContent {
    /**
     * Receives the scrolled list and its vertical scroll value.
     */
    void onScrollChanged(RecyclerView v, int scrollY);
}
