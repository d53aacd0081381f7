/*
 * Supplies a GetRepository by running a GetDataRepository from getRepositoryProvider through
 * ApplicationModule.provideGetRepository. get() throws NullPointerException if that yields null.
 * create() and the proxy give a static way to build the factory and to call the module without the
 * check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.GetDataRepository;
import com.sellenia.mobile.domain.repository.GetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetRepositoryFactory implements Factory<GetRepository> {
  private final ApplicationModule module;

  private final Provider<GetDataRepository> getRepositoryProvider;

  public ApplicationModule_ProvideGetRepositoryFactory(
      ApplicationModule module, Provider<GetDataRepository> getRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert getRepositoryProvider != null;
    this.getRepositoryProvider = getRepositoryProvider;
  }

  /**
   * Each call repeats both steps, provider then module, with no caching in this class. One shared
   * instance results only if the provider or module supplies one.
   */
  @Override
  public GetRepository get() {
    return Preconditions.checkNotNull(
        module.provideGetRepository(getRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetRepository> create(
      ApplicationModule module, Provider<GetDataRepository> getRepositoryProvider) {
    return new ApplicationModule_ProvideGetRepositoryFactory(module, getRepositoryProvider);
  }

  public static GetRepository proxyProvideGetRepository(
      ApplicationModule instance, GetDataRepository getRepository) {
    return instance.provideGetRepository(getRepository);
  }
}
