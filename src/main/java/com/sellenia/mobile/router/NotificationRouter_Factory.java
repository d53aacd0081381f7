/*
 * Dagger factory for NotificationRouter, following the same pattern as the other router factories.
 * create() wraps a members injector in a new factory. Each get() constructs a new
 * NotificationRouter, injects its members through that injector and returns it. No instance is
 * cached here.
 */
package com.sellenia.mobile.router;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationRouter_Factory implements Factory<NotificationRouter> {
  private final MembersInjector<NotificationRouter> notificationRouterMembersInjector;

  public NotificationRouter_Factory(MembersInjector<NotificationRouter> notificationRouterMembersInjector) {
    // The null check runs only when assertions are enabled; otherwise the injector is stored as
    // given.
    assert notificationRouterMembersInjector != null;
    this.notificationRouterMembersInjector = notificationRouterMembersInjector;
  }

  @Override
  public NotificationRouter get() {
    return MembersInjectors.injectMembers(
        notificationRouterMembersInjector, new NotificationRouter());
  }

  public static Factory<NotificationRouter> create(
      MembersInjector<NotificationRouter> notificationRouterMembersInjector) {
    return new NotificationRouter_Factory(notificationRouterMembersInjector);
  }
}
