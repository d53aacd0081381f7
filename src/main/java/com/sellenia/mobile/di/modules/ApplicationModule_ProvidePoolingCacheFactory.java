/*
 * Binds the IPoolingCache interface: get() takes a PoolingCacheImpl from poolingCacheProvider,
 * passes it to ApplicationModule.providePoolingCache and throws NullPointerException on a null
 * result. create() builds the factory, and the proxy calls the module directly with a given
 * PoolingCacheImpl and no check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;
import com.sellenia.mobile.data.cache.message_cache.PoolingCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePoolingCacheFactory implements Factory<IPoolingCache> {
  private final ApplicationModule module;

  private final Provider<PoolingCacheImpl> poolingCacheProvider;

  public ApplicationModule_ProvidePoolingCacheFactory(
      ApplicationModule module, Provider<PoolingCacheImpl> poolingCacheProvider) {
    assert module != null;
    this.module = module;
    assert poolingCacheProvider != null;
    this.poolingCacheProvider = poolingCacheProvider;
  }

  /**
   * Nothing is cached here; whether callers share one cache depends on how the provider and the
   * module are scoped.
   */
  @Override
  public IPoolingCache get() {
    return Preconditions.checkNotNull(
        module.providePoolingCache(poolingCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPoolingCache> create(
      ApplicationModule module, Provider<PoolingCacheImpl> poolingCacheProvider) {
    return new ApplicationModule_ProvidePoolingCacheFactory(module, poolingCacheProvider);
  }

  public static IPoolingCache proxyProvidePoolingCache(
      ApplicationModule instance, PoolingCacheImpl poolingCache) {
    return instance.providePoolingCache(poolingCache);
  }
}
