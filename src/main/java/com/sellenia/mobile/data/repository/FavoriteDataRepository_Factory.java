/*
 * Builds FavoriteDataRepository objects for Dagger. It holds providers for a Context, a
 * FavoriteEntityDataMapper and a FavoriteEntityJsonMapper, and reads all three again on each
 * get(). create() is the static way to get a factory from the providers.
 * newFavoriteDataRepository() calls the repository constructor with dependencies the caller
 * already holds, so no provider is involved.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteDataRepository_Factory implements Factory<FavoriteDataRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<FavoriteEntityDataMapper> entityDataMapperProvider;
  private final Provider<FavoriteEntityJsonMapper> entityJsonMapperProvider;

  public FavoriteDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<FavoriteEntityDataMapper> entityDataMapperProvider,
      Provider<FavoriteEntityJsonMapper> entityJsonMapperProvider) {
    // With assertions disabled, a null provider passes this check and only fails on the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert entityDataMapperProvider != null;
    this.entityDataMapperProvider = entityDataMapperProvider;
    assert entityJsonMapperProvider != null;
    this.entityJsonMapperProvider = entityJsonMapperProvider;
  }

  @Override
  public FavoriteDataRepository get() {
    // The values come from the providers each time, so two get() calls give two distinct
    // repositories. They share dependencies only if the providers return the same instances.
    return new FavoriteDataRepository(
        contextProvider.get(), entityDataMapperProvider.get(), entityJsonMapperProvider.get());
  }

  public static Factory<FavoriteDataRepository> create(
      Provider<Context> contextProvider,
      Provider<FavoriteEntityDataMapper> entityDataMapperProvider,
      Provider<FavoriteEntityJsonMapper> entityJsonMapperProvider) {
    return new FavoriteDataRepository_Factory(
        contextProvider, entityDataMapperProvider, entityJsonMapperProvider);
  }

  /** Proxies {@link FavoriteDataRepository#FavoriteDataRepository(Context,
   * FavoriteEntityDataMapper,FavoriteEntityJsonMapper)}. */
  public static FavoriteDataRepository newFavoriteDataRepository(
      Context context,
      FavoriteEntityDataMapper entityDataMapper,
      FavoriteEntityJsonMapper entityJsonMapper) {
    return new FavoriteDataRepository(context, entityDataMapper, entityJsonMapper);
  }
}
