/*
 * Builds GetCommonDataRepository objects for Dagger. It keeps providers for a Context, a
 * GetCommonEntityDataMapper and a GetCommonEntityJsonMapper. Each get() reads all three and passes
 * them, in constructor order, to a new repository. create() returns a factory for given providers.
 * newGetCommonDataRepository() builds a repository directly from dependencies the caller supplies.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommonDataRepository_Factory implements Factory<GetCommonDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<GetCommonEntityDataMapper> getCommonEntityDataMapperProvider;

  private final Provider<GetCommonEntityJsonMapper> getCommonEntityJsonMapperProvider;

  public GetCommonDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<GetCommonEntityDataMapper> getCommonEntityDataMapperProvider,
      Provider<GetCommonEntityJsonMapper> getCommonEntityJsonMapperProvider) {
    // These checks only run with JVM assertions enabled. Without them, a null provider is stored
    // and surfaces as a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getCommonEntityDataMapperProvider != null;
    this.getCommonEntityDataMapperProvider = getCommonEntityDataMapperProvider;
    assert getCommonEntityJsonMapperProvider != null;
    this.getCommonEntityJsonMapperProvider = getCommonEntityJsonMapperProvider;
  }

  @Override
  public GetCommonDataRepository get() {
    // The providers are read on every call rather than cached. Repeated get() calls therefore
    // build separate repositories, sharing dependencies only if the providers are scoped to return
    // the same instances.
    return new GetCommonDataRepository(
        contextProvider.get(),
        getCommonEntityDataMapperProvider.get(),
        getCommonEntityJsonMapperProvider.get());
  }

  public static Factory<GetCommonDataRepository> create(
      Provider<Context> contextProvider,
      Provider<GetCommonEntityDataMapper> getCommonEntityDataMapperProvider,
      Provider<GetCommonEntityJsonMapper> getCommonEntityJsonMapperProvider) {
    return new GetCommonDataRepository_Factory(
        contextProvider, getCommonEntityDataMapperProvider, getCommonEntityJsonMapperProvider);
  }

  /** Proxies {@link GetCommonDataRepository#GetCommonDataRepository(Context,
   * GetCommonEntityDataMapper,GetCommonEntityJsonMapper)}. */
  public static GetCommonDataRepository newGetCommonDataRepository(
      Context context,
      GetCommonEntityDataMapper getCommonEntityDataMapper,
      GetCommonEntityJsonMapper getCommonEntityJsonMapper) {
    // This path never touches the providers, so the caller supplies the exact Context and mapper
    // instances to use.
    return new GetCommonDataRepository(
        context, getCommonEntityDataMapper, getCommonEntityJsonMapper);
  }
}
