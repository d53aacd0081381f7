/*
 * Supplies a GetCommonRepository by passing a GetCommonDataRepository from its provider to
 * ApplicationModule.provideGetCommonRepository. get() turns a null result into a
 * NullPointerException carrying a fixed message. create() returns the same factory as the
 * constructor, and the proxy method calls the module directly and unchecked.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.GetCommonDataRepository;
import com.sellenia.mobile.domain.repository.GetCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCommonRepositoryFactory implements Factory<GetCommonRepository> {
  private final ApplicationModule module;

  private final Provider<GetCommonDataRepository> getCommonDataRepositoryProvider;

  public ApplicationModule_ProvideGetCommonRepositoryFactory(
      ApplicationModule module, Provider<GetCommonDataRepository> getCommonDataRepositoryProvider) {
    // These asserts are active only with Java assertions enabled; otherwise nulls are accepted and
    // fail at get().
    assert module != null;
    this.module = module;
    assert getCommonDataRepositoryProvider != null;
    this.getCommonDataRepositoryProvider = getCommonDataRepositoryProvider;
  }

  @Override
  public GetCommonRepository get() {
    return Preconditions.checkNotNull(
        module.provideGetCommonRepository(getCommonDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCommonRepository> create(
      ApplicationModule module, Provider<GetCommonDataRepository> getCommonDataRepositoryProvider) {
    return new ApplicationModule_ProvideGetCommonRepositoryFactory(module, getCommonDataRepositoryProvider);
  }

  /**
   * Bypasses the provider and the null check: whatever the module returns, including null, reaches
   * the caller.
   */
  public static GetCommonRepository proxyProvideGetCommonRepository(
      ApplicationModule instance, GetCommonDataRepository getCommonDataRepository) {
    return instance.provideGetCommonRepository(getCommonDataRepository);
  }
}
