/*
 * Builds GetDataRepository instances for dependency injection from three providers: one for the
 * Android Context, one for the data mapper and one for the JSON mapper. The static create method
 * wraps the providers in a factory. Each call to get then pulls a value from every provider and
 * passes them to the repository constructor in that order. newGetDataRepository skips the
 * providers and constructs a repository straight from values the caller already holds.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.get.GetEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDataRepository_Factory implements Factory<GetDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<GetEntityDataMapper> getEntityDataMapperProvider;

  private final Provider<GetEntityJsonMapper> getEntityJsonMapperProvider;

  public GetDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<GetEntityDataMapper> getEntityDataMapperProvider,
      Provider<GetEntityJsonMapper> getEntityJsonMapperProvider) {
    // These null checks run only when the JVM has assertions enabled. With them off, a null
    // provider is stored here and fails only later, when get dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getEntityDataMapperProvider != null;
    this.getEntityDataMapperProvider = getEntityDataMapperProvider;
    assert getEntityJsonMapperProvider != null;
    this.getEntityJsonMapperProvider = getEntityJsonMapperProvider;
  }

  @Override
  public GetDataRepository get() {
    return new GetDataRepository(
        contextProvider.get(),
        getEntityDataMapperProvider.get(),
        getEntityJsonMapperProvider.get());
  }

  public static Factory<GetDataRepository> create(
      Provider<Context> contextProvider,
      Provider<GetEntityDataMapper> getEntityDataMapperProvider,
      Provider<GetEntityJsonMapper> getEntityJsonMapperProvider) {
    return new GetDataRepository_Factory(
        contextProvider, getEntityDataMapperProvider, getEntityJsonMapperProvider);
  }

  public static GetDataRepository newGetDataRepository(
      Context context,
      GetEntityDataMapper getEntityDataMapper,
      GetEntityJsonMapper getEntityJsonMapper) {
    return new GetDataRepository(context, getEntityDataMapper, getEntityJsonMapper);
  }
}
