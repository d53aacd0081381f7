/*
 * Presents ReviewModule.provideGetUseCase to Dagger as a Factory<UseCase>, with GetRequestCase as
 * its input. create stores the module and a GetRequestCase provider. get() resolves a
 * GetRequestCase and returns the module's UseCase built from it.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetRequestCase;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetUseCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetRequestCase> getRequestCaseProvider;

  public ReviewModule_ProvideGetUseCaseFactory(
      ReviewModule module, Provider<GetRequestCase> getRequestCaseProvider) {
    // Active only when JVM assertions are on, so nulls can otherwise slip through and fail at
    // get().
    assert module != null;
    this.module = module;
    assert getRequestCaseProvider != null;
    this.getRequestCaseProvider = getRequestCaseProvider;
  }

  @Override
  public UseCase get() {
    // The provider is consulted on every call; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetUseCase(getRequestCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetRequestCase> getRequestCaseProvider) {
    return new ReviewModule_ProvideGetUseCaseFactory(module, getRequestCaseProvider);
  }

  /** Proxies {@link ReviewModule#provideGetUseCase(GetRequestCase)}. */
  public static UseCase proxyProvideGetUseCase(
      ReviewModule instance, GetRequestCase getRequestCase) {
    // Same module call as get(), without the null check.
    return instance.provideGetUseCase(getRequestCase);
  }
}
