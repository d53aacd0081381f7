/*
 * Supplies a PoolingRepository by handing a PoolingDataRepository from its provider to
 * ApplicationModule.providePoolingRepository. get() throws NullPointerException with a fixed
 * message if that returns null. create() builds the same factory as the constructor.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.PoolingDataRepository;
import com.sellenia.mobile.domain.repository.PoolingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePoolingRepositoryFactory implements Factory<PoolingRepository> {
  private final ApplicationModule module;

  private final Provider<PoolingDataRepository> poolingDataRepositoryProvider;

  public ApplicationModule_ProvidePoolingRepositoryFactory(
      ApplicationModule module, Provider<PoolingDataRepository> poolingDataRepositoryProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null is stored and fails
    // inside get().
    assert module != null;
    this.module = module;
    assert poolingDataRepositoryProvider != null;
    this.poolingDataRepositoryProvider = poolingDataRepositoryProvider;
  }

  @Override
  public PoolingRepository get() {
    return Preconditions.checkNotNull(
        module.providePoolingRepository(poolingDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoolingRepository> create(
      ApplicationModule module, Provider<PoolingDataRepository> poolingDataRepositoryProvider) {
    return new ApplicationModule_ProvidePoolingRepositoryFactory(module, poolingDataRepositoryProvider);
  }

  /**
   * Calls the module with a caller-supplied PoolingDataRepository and returns the result
   * unchecked, unlike get().
   */
  public static PoolingRepository proxyProvidePoolingRepository(
      ApplicationModule instance, PoolingDataRepository poolingDataRepository) {
    return instance.providePoolingRepository(poolingDataRepository);
  }
}
