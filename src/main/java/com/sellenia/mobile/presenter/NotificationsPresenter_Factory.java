/*
 * Supplies NotificationsPresenter instances to Dagger: create wraps a use-case provider in a
 * factory, and each get call asks that provider for a UseCase and builds a fresh presenter with
 * it.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final Provider<UseCase> getNotificationsProvider;

  public NotificationsPresenter_Factory(Provider<UseCase> getNotificationsProvider) {  
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert getNotificationsProvider != null;
    this.getNotificationsProvider = getNotificationsProvider;
  }

  @Override
  public NotificationsPresenter get() {  
    return new NotificationsPresenter(getNotificationsProvider.get());
  }

  public static Factory<NotificationsPresenter> create(Provider<UseCase> getNotificationsProvider) {  
    return new NotificationsPresenter_Factory(getNotificationsProvider);
  }
}
