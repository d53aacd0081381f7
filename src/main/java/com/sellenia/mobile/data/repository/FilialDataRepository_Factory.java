/*
 * Builds FilialDataRepository objects for Dagger. Providers for a Context, a
 * FilialEntityDataMapper and a FilialEntityJsonMapper are stored at construction. get() reads all
 * three and builds a new repository from them. create() returns such a factory for a set of
 * providers. newFilialDataRepository() calls the constructor directly with ready-made
 * dependencies.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilialDataRepository_Factory implements Factory<FilialDataRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<FilialEntityDataMapper> filialEntityDataMapperProvider;
  private final Provider<FilialEntityJsonMapper> filialEntityJsonMapperProvider;

  public FilialDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<FilialEntityDataMapper> filialEntityDataMapperProvider,
      Provider<FilialEntityJsonMapper> filialEntityJsonMapperProvider) {
    // These asserts do nothing unless JVM assertions are on. A null provider would otherwise be
    // kept and fail with a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert filialEntityDataMapperProvider != null;
    this.filialEntityDataMapperProvider = filialEntityDataMapperProvider;
    assert filialEntityJsonMapperProvider != null;
    this.filialEntityJsonMapperProvider = filialEntityJsonMapperProvider;
  }

  @Override
  public FilialDataRepository get() {
    // Every get() reads all three providers again, so each repository receives whatever instances
    // the providers' scoping yields at that moment.
    return new FilialDataRepository(
        contextProvider.get(),
        filialEntityDataMapperProvider.get(),
        filialEntityJsonMapperProvider.get());
  }

  public static Factory<FilialDataRepository> create(
      Provider<Context> contextProvider,
      Provider<FilialEntityDataMapper> filialEntityDataMapperProvider,
      Provider<FilialEntityJsonMapper> filialEntityJsonMapperProvider) {
    return new FilialDataRepository_Factory(
        contextProvider, filialEntityDataMapperProvider, filialEntityJsonMapperProvider);
  }

  /** Proxies {@link FilialDataRepository#FilialDataRepository(Context,
   * FilialEntityDataMapper,FilialEntityJsonMapper)}. */
  public static FilialDataRepository newFilialDataRepository(
      Context context,
      FilialEntityDataMapper filialEntityDataMapper,
      FilialEntityJsonMapper filialEntityJsonMapper) {
    // No provider is consulted here, so the caller is responsible for supplying non-null, fully
    // built mappers and a Context.
    return new FilialDataRepository(context, filialEntityDataMapper, filialEntityJsonMapper);
  }
}
