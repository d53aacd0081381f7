/*
 * Dagger factory for NotificationDataRepository, holding providers for the Context, the
 * notification JSON mapper and the notification data mapper. The static create method wraps the
 * three providers. get resolves all three each time it is called and constructs the repository
 * from them.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataRepository_Factory implements Factory<NotificationDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationEntityJsonMapper> notificationEntityJsonMapperProvider;

  private final Provider<NotificationEntityDataMapper> notificationEntityDataMapperProvider;

  public NotificationDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationEntityJsonMapper> notificationEntityJsonMapperProvider,
      Provider<NotificationEntityDataMapper> notificationEntityDataMapperProvider) {
    // Null checks here take effect only with assertions enabled. Otherwise a missing provider goes
    // unnoticed until get calls it and throws NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationEntityJsonMapperProvider != null;
    this.notificationEntityJsonMapperProvider = notificationEntityJsonMapperProvider;
    assert notificationEntityDataMapperProvider != null;
    this.notificationEntityDataMapperProvider = notificationEntityDataMapperProvider;
  }

  @Override
  public NotificationDataRepository get() {
    // Every call to get builds a separate repository instance, and the providers are consulted
    // again each time. The arguments match the constructor order: Context, JSON mapper, then data
    // mapper.
    return new NotificationDataRepository(
        contextProvider.get(),
        notificationEntityJsonMapperProvider.get(),
        notificationEntityDataMapperProvider.get());
  }

  public static Factory<NotificationDataRepository> create(
      Provider<Context> contextProvider,
      Provider<NotificationEntityJsonMapper> notificationEntityJsonMapperProvider,
      Provider<NotificationEntityDataMapper> notificationEntityDataMapperProvider) {
    return new NotificationDataRepository_Factory(
        contextProvider, notificationEntityJsonMapperProvider, notificationEntityDataMapperProvider);
  }
}
