/*
 * Creates PoolingDataStoreFactory instances from a context provider and a pooling-cache provider.
 * get() pulls a value from each provider and calls the public constructor each time, so every call
 * yields a new factory. That constructor throws IllegalArgumentException when the context provider
 * yields null. create is the static entry point that wraps both providers.
 */
package com.sellenia.mobile.data.repository.datasource.messages_source;

import android.content.Context;

import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolingDataStoreFactory_Factory implements Factory<PoolingDataStoreFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<IPoolingCache> poolingCacheProvider;

  public PoolingDataStoreFactory_Factory(
      Provider<Context> contextProvider, Provider<IPoolingCache> poolingCacheProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert poolingCacheProvider != null;
    this.poolingCacheProvider = poolingCacheProvider;
  }

  @Override
  public PoolingDataStoreFactory get() {
    return new PoolingDataStoreFactory(contextProvider.get(), poolingCacheProvider.get());
  }

  public static Factory<PoolingDataStoreFactory> create(
      Provider<Context> contextProvider, Provider<IPoolingCache> poolingCacheProvider) {
    return new PoolingDataStoreFactory_Factory(contextProvider, poolingCacheProvider);
  }
}
