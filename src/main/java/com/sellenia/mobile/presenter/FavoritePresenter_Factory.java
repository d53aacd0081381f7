/*
 * Dagger factory for FavoritePresenter. Each get asks the provider for the named favorites use
 * case and builds a new presenter with it.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritePresenter_Factory implements Factory<FavoritePresenter> {
  private final Provider<UseCase> getFavoritesProvider;

  public FavoritePresenter_Factory(Provider<UseCase> getFavoritesProvider) {
    // Checked only when Java assertions are on.
    assert getFavoritesProvider != null;
    this.getFavoritesProvider = getFavoritesProvider;
  }

  @Override
  public FavoritePresenter get() {
    return new FavoritePresenter(getFavoritesProvider.get());
  }

  public static Factory<FavoritePresenter> create(Provider<UseCase> getFavoritesProvider) {
    return new FavoritePresenter_Factory(getFavoritesProvider);
  }
}
