/*
 * Dagger factory for PoolingDataRepository built from two providers: one for the data store
 * factory and one for the pooling data mapper. create wraps them, and each get resolves both and
 * passes them to the repository constructor. There is no direct construction helper here, unlike
 * the Get and Photo factories.
 */
package com.sellenia.mobile.data.repository;

import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityDataMapper;
import com.sellenia.mobile.data.repository.datasource.messages_source.PoolingDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolingDataRepository_Factory implements Factory<PoolingDataRepository> {
  private final Provider<PoolingDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<PoolingEntityDataMapper> poolingEntityDataMapperProvider;

  public PoolingDataRepository_Factory(
      Provider<PoolingDataStoreFactory> dataStoreFactoryProvider,
      Provider<PoolingEntityDataMapper> poolingEntityDataMapperProvider) {
    // The null checks apply only with assertions enabled. Otherwise a null provider is kept and
    // fails when get calls it.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert poolingEntityDataMapperProvider != null;
    this.poolingEntityDataMapperProvider = poolingEntityDataMapperProvider;
  }

  @Override
  public PoolingDataRepository get() {
    // Each call yields a new repository. Whether the store factory and mapper instances are shared
    // across repositories depends on how their providers are scoped.
    return new PoolingDataRepository(dataStoreFactoryProvider.get(), poolingEntityDataMapperProvider.get());
  }

  public static Factory<PoolingDataRepository> create(
      Provider<PoolingDataStoreFactory> dataStoreFactoryProvider,
      Provider<PoolingEntityDataMapper> poolingEntityDataMapperProvider) {
    return new PoolingDataRepository_Factory(dataStoreFactoryProvider, poolingEntityDataMapperProvider);
  }
}
