/*
 * Supplies a FavoriteRepository by feeding a FavoriteDataRepository from
 * favoriteRepositoryProvider into ApplicationModule.provideFavoriteRepository. get() rejects a
 * null answer with NullPointerException. create() is a static shortcut for the constructor, and
 * the proxy method is the unchecked direct route.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.FavoriteDataRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final ApplicationModule module;

  private final Provider<FavoriteDataRepository> favoriteRepositoryProvider;

  public ApplicationModule_ProvideFavoriteRepositoryFactory(
      ApplicationModule module, Provider<FavoriteDataRepository> favoriteRepositoryProvider) {
    // With Java assertions disabled these checks do nothing, so a null module or provider only
    // shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FavoriteRepository get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteRepository(favoriteRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteRepository> create(
      ApplicationModule module, Provider<FavoriteDataRepository> favoriteRepositoryProvider) {
    return new ApplicationModule_ProvideFavoriteRepositoryFactory(module, favoriteRepositoryProvider);
  }

  /**
   * Takes an already built FavoriteDataRepository and returns the module's answer as is; a null
   * result is not caught here, unlike get().
   */
  public static FavoriteRepository proxyProvideFavoriteRepository(
      ApplicationModule instance, FavoriteDataRepository favoriteRepository) {
    return instance.provideFavoriteRepository(favoriteRepository);
  }
}
