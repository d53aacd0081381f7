/*
 * Supplies NotificationEntityJsonMapper to Dagger. get first builds the mapper through its
 * constructor, which creates the Gson, and then runs the members injector on it, so any field or
 * method injection in the class or in BaseMapper is applied before the mapper is returned. Each
 * create call makes a new factory bound to the given injector, and each get returns a new mapper.
 */
package com.sellenia.mobile.data.entity.mapper.notification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationEntityJsonMapper_Factory implements Factory<NotificationEntityJsonMapper> {
  private final MembersInjector<NotificationEntityJsonMapper> notificationEntityJsonMapperMembersInjector;

  public NotificationEntityJsonMapper_Factory(MembersInjector<NotificationEntityJsonMapper> notificationEntityJsonMapperMembersInjector) {  
    // The injector must be non-null. This assert only runs when assertions are enabled; otherwise
    // a null is stored unchecked.
    assert notificationEntityJsonMapperMembersInjector != null;
    this.notificationEntityJsonMapperMembersInjector = notificationEntityJsonMapperMembersInjector;
  }

  @Override
  public NotificationEntityJsonMapper get() {  
    return MembersInjectors.injectMembers(notificationEntityJsonMapperMembersInjector, new NotificationEntityJsonMapper());
  }

  public static Factory<NotificationEntityJsonMapper> create(MembersInjector<NotificationEntityJsonMapper> notificationEntityJsonMapperMembersInjector) {  
    return new NotificationEntityJsonMapper_Factory(notificationEntityJsonMapperMembersInjector);
  }
}
