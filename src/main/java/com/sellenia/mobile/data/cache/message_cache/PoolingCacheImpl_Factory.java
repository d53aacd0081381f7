/*
 * Builds PoolingCacheImpl objects for Dagger from four providers, one for each constructor
 * argument. The providers are stored once, and every get() asks each of them for a value and then
 * calls the constructor. This class keeps no instance of its own, so any single-instance scoping
 * has to come from whatever wraps the factory.
 */
package com.sellenia.mobile.data.cache.message_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolingCacheImpl_Factory implements Factory<PoolingCacheImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonSerializer> serializerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public PoolingCacheImpl_Factory(
      Provider<Context> contextProvider,
      Provider<JsonSerializer> serializerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ThreadExecutor> executorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get() dereferences it and throws NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public PoolingCacheImpl get() {
    // A new cache object on every call, so two calls give two distinct instances.
    return new PoolingCacheImpl(
        contextProvider.get(),
        serializerProvider.get(),
        fileManagerProvider.get(),
        executorProvider.get());
  }

  /**
   * Same as the constructor, offered as a static method so callers can build the factory without
   * naming it with new.
   */
  public static Factory<PoolingCacheImpl> create(
      Provider<Context> contextProvider,
      Provider<JsonSerializer> serializerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new PoolingCacheImpl_Factory(
        contextProvider, serializerProvider, fileManagerProvider, executorProvider);
  }
}
