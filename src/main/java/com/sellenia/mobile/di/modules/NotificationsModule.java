/*
 * Makes GetNotifications injectable as the UseCase qualified "notifications"; the method returns
 * its argument unchanged, so only the declared type changes.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.interactor.GetNotifications;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class NotificationsModule {
    @PerActivity
    @Provides @Named("notifications")
    UseCase provideGetNotificationsUseCase(GetNotifications getNotifications) {
        return getNotifications;
    }
}
