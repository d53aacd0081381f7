/*
 * Fills the package-private poolingPresenter field of a PoolingService with a value taken from a
 * Provider, so that the component's inject call can populate the service.
 */
package com.sellenia.mobile.service;

import com.sellenia.mobile.presenter.PoolingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolingService_MembersInjector implements MembersInjector<PoolingService> {
  private final Provider<PoolingPresenter> poolingPresenterProvider;

  public PoolingService_MembersInjector(Provider<PoolingPresenter> poolingPresenterProvider) {
    assert poolingPresenterProvider != null;
    this.poolingPresenterProvider = poolingPresenterProvider;
  }

  public static MembersInjector<PoolingService> create(
      Provider<PoolingPresenter> poolingPresenterProvider) {
    return new PoolingService_MembersInjector(poolingPresenterProvider);
  }

  @Override
  public void injectMembers(PoolingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the service gets a shared or a fresh presenter
    // depends on how the provider is scoped.
    instance.poolingPresenter = poolingPresenterProvider.get();
  }

  public static void injectPoolingPresenter(
      PoolingService instance, Provider<PoolingPresenter> poolingPresenterProvider) {
    // Static variant without the null check; it takes the provider per call.
    instance.poolingPresenter = poolingPresenterProvider.get();
  }
}
