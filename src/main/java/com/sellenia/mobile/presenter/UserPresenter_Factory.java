/*
 * Dagger factory that builds a UserPresenter from two UseCase providers. get() asks each provider
 * for a value on every call, user first and then photos, and create() returns a new factory each
 * time.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UseCase> getUserProvider;
  private final Provider<UseCase> getPhotosProvider;

  public UserPresenter_Factory(
      Provider<UseCase> getUserProvider, Provider<UseCase> getPhotosProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later in get().
    assert getUserProvider != null;
    this.getUserProvider = getUserProvider;
    assert getPhotosProvider != null;
    this.getPhotosProvider = getPhotosProvider;
  }

  @Override
  public UserPresenter get() {
    return new UserPresenter(getUserProvider.get(), getPhotosProvider.get());
  }

  public static Factory<UserPresenter> create(
      Provider<UseCase> getUserProvider, Provider<UseCase> getPhotosProvider) {
    return new UserPresenter_Factory(getUserProvider, getPhotosProvider);
  }
}
