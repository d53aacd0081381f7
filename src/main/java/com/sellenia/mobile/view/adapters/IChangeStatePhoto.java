package com.sellenia.mobile.view.adapters;

import java.util.ArrayList;

/**
 * Holds the full paths of the images chosen for publication.
 */
public interface IChangeStatePhoto {

    /**
     * Метод добавляет полный адрес картинки
     */
    void addPathPhoto(String photoPath);

    /**
     * Метод удаляет полный адрес картинки
     */
    void removePathPhoto(String photoPath);

    /**
     * Метод вернет список с полными адресами картинок
     * @return список всех выбранных изображений для публикации
     */
    ArrayList<String> getPhotos();
}
