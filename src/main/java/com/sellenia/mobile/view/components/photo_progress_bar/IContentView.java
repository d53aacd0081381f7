package com.sellenia.mobile.view.components.photo_progress_bar;

import android.view.View;

import com.sellenia.mobile.view.components.ContentRecyclerView;

/**
 * Интерфейс для управления видом состояния
 * @see ContentView
 */
public interface IContentView {

    /**
     * Returns the current state as set by the show methods. Its values are defined by the
     * implementation.
     */
    int getCurrentState();

    /**
     * Установить вид состояния "Нет данных"
     * @param view вид
     */
    void setEmptyView(View view);

    /**
     * Установить вид состояния "нет доступа"
     * @param view вид
     */
    void setNoAuthView(View view);

    /**
     * Установить вид состояния "Загрузки"
     * @param view вид
     */
    void setAddView(View view);

    /**
     * Получить текущий вид состояния "Загрузки"
     * @return вид
     */
    View getAddView();

    /**
     * Устанавливатет состояние "Список"
     */
    void showListState();

    /**
     * Устанавливатет состояние "Нет данных"
     */
    void showEmptyState();

    /**
     * Устанавливатет состояние "Загрузка"
     */
    void showAddState();

    /**
     * Устанавливатет состояние "Нет доступа"
     */
    void showNoAuthState();

    /**
     * Возвращает список, отображающийюя в текущем ContentView
     * @return список
     */
    ContentRecyclerView getRVList();

    void isEmptyStateDefault(boolean is);
}
