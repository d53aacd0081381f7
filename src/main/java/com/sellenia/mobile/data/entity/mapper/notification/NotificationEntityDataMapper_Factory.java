/*
 * Supplies NotificationEntityDataMapper to Dagger. create hands back one shared factory object,
 * and each get call builds a new mapper through the no-argument constructor.
 */
package com.sellenia.mobile.data.entity.mapper.notification;

import dagger.internal.Factory;

public final class NotificationEntityDataMapper_Factory implements Factory<NotificationEntityDataMapper> {
  private static final NotificationEntityDataMapper_Factory INSTANCE = new NotificationEntityDataMapper_Factory();

  @Override
  public NotificationEntityDataMapper get() {
    return new NotificationEntityDataMapper();
  }

  public static Factory<NotificationEntityDataMapper> create() {
    return INSTANCE;
  }
}
