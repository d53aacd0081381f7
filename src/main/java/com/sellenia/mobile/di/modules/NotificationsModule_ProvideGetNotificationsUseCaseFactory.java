/*
 * Resolves the "notifications" UseCase binding by taking a GetNotifications from its Provider and
 * passing it to NotificationsModule.provideGetNotificationsUseCase. The graph obtains the factory
 * from create and calls get whenever that named UseCase is injected.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetNotifications;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideGetNotificationsUseCaseFactory implements Factory<UseCase> {
  private final NotificationsModule module;

  private final Provider<GetNotifications> getNotificationsProvider;

  public NotificationsModule_ProvideGetNotificationsUseCaseFactory(NotificationsModule module, Provider<GetNotifications> getNotificationsProvider) {  
    // Assertions check these arguments only when the JVM has them enabled; otherwise nulls are
    // accepted.
    assert module != null;
    this.module = module;
    assert getNotificationsProvider != null;
    this.getNotificationsProvider = getNotificationsProvider;
  }

  @Override 
  public UseCase get() {  
    // Nothing is cached in this class, so each call reads the provider again and reruns the module
    // method; a null return throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetNotificationsUseCase(getNotificationsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(NotificationsModule module, Provider<GetNotifications> getNotificationsProvider) {  
    return new NotificationsModule_ProvideGetNotificationsUseCaseFactory(module, getNotificationsProvider);
  }

  /**
   * Reaches the module method directly with a given GetNotifications, with no provider lookup and
   * no null check.
   */
  public static UseCase proxyProvideGetNotificationsUseCase(NotificationsModule instance, GetNotifications getNotifications) {  
    return instance.provideGetNotificationsUseCase(getNotifications);
  }
}
