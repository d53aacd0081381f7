/*
 * Dagger factory for NotificationDataMapper: create() returns one shared factory object, and each
 * get() builds a new mapper through the public no-argument constructor rather than the static
 * getInstance().
 */
package com.sellenia.mobile.mapper;

import dagger.internal.Factory;

public final class NotificationDataMapper_Factory implements Factory<NotificationDataMapper> {
  private static final NotificationDataMapper_Factory INSTANCE =
      new NotificationDataMapper_Factory();

  @Override
  public NotificationDataMapper get() {
    return new NotificationDataMapper();
  }

  public static Factory<NotificationDataMapper> create() {
    return INSTANCE;
  }
}
