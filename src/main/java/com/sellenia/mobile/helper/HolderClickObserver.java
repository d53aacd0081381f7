package com.sellenia.mobile.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Слушатель клика на холдере
 */
public interface HolderClickObserver {
    /**
     * При клике на холдере
     * @param viewHolder на котором был совершен клик
     */
    void onHolderClick(RecyclerView.ViewHolder viewHolder);

    /**
     * При длительном касании холдера
     * @param viewHolder на котором произошло касание
     * @return true - если на холдере еще что-то происходит при касании
     */
    boolean onHolderLongClick(RecyclerView.ViewHolder viewHolder);
}
