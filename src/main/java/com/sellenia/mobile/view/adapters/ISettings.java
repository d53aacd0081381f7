package com.sellenia.mobile.view.adapters;

import android.view.View;

import java.util.Date;

/**
 * Callbacks from the profile settings screen. Each method reports one change made by the user.
 */
public interface ISettings {

    /**
     * Метод вызывается в момент, когда пользованель изменил настройки профиля.
     */
    void changePassword();

    /**
     * Метод вызывается в момент, когда пользованель изменил имя профиля.
     * @param name имя пользователя, которое необходимо сохранить
     */
    void changeName(String name);

    /**
     * Метод вызывается при активации чекбокса по выбору пола.
     * @param gender новый пол пользователя
     */
    void changeSex(int gender);

    /**
     * Метод вызывается при выборе города.
     * @param view вызывающий элемент
     */
    void changeCity(View view);

    /**
     * Метод вызывается при изменении даты рождения.
     * @param birthDate дата рождения
     */
    void changeBirthdate(Date birthDate);

    /**
     * Метод вызывается при подписки/отписке на новости пользователя
     * @param name имя пользователя
     * @param text текстовый статус подписки пользователя
     * @param isSubscr true - если подписан, false - не подписан
     */
    void changeSubscribers(String name, String text, boolean isSubscr);

    /**
     * Reports a new avatar file path. The view is the calling element, as in changeCity.
     */
    void changeAvatar(String filePath, View view);

    /**
     * Reports a changed state for one social account, selected by typeSocial.
     */
    void changeStateSocial(int typeSocial, boolean subscr, String socialName);
}
