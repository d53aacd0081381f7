/*
 * Produces the FavoriteRepository binding by taking a FavoriteDataRepository from its Provider and
 * passing it to FavoriteModule.provideFavoriteRepository. The create method builds the factory,
 * and the graph calls get whenever a FavoriteRepository is needed.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.FavoriteDataRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final FavoriteModule module;

  private final Provider<FavoriteDataRepository> favoriteRepositoryProvider;

  public FavoriteModule_ProvideFavoriteRepositoryFactory(FavoriteModule module, Provider<FavoriteDataRepository> favoriteRepositoryProvider) {  
    // These assertions act only when enabled at run time; otherwise a null is stored without
    // error.
    assert module != null;
    this.module = module;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override 
  public FavoriteRepository get() {  
    // This class keeps no instance, so each call reads the provider again and reruns the module
    // method; a null return makes Preconditions throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFavoriteRepository(favoriteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteRepository> create(FavoriteModule module, Provider<FavoriteDataRepository> favoriteRepositoryProvider) {  
    return new FavoriteModule_ProvideFavoriteRepositoryFactory(module, favoriteRepositoryProvider);
  }

  /**
   * Uses the module method directly on a given FavoriteDataRepository, with no provider and no
   * null check.
   */
  public static FavoriteRepository proxyProvideFavoriteRepository(FavoriteModule instance, FavoriteDataRepository favoriteRepository) {  
    return instance.provideFavoriteRepository(favoriteRepository);
  }
}
