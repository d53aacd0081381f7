/*
 * Adapts ReviewModule.provideGetCommentCase to Dagger's Factory<UseCase>. The static create method
 * builds the factory from the module and a GetCommentList provider. Each get() then resolves a
 * GetCommentList and passes it to the module to obtain the UseCase.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetCommentCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetCommentList> getCommentListProvider;

  public ReviewModule_ProvideGetCommentCaseFactory(
      ReviewModule module, Provider<GetCommentList> getCommentListProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument surfaces
    // later, in get().
    assert module != null;
    this.module = module;
    assert getCommentListProvider != null;
    this.getCommentListProvider = getCommentListProvider;
  }

  @Override
  public UseCase get() {
    // The provider is asked on every call, so whether the GetCommentList is shared depends on its
    // scope. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetCommentCase(getCommentListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetCommentList> getCommentListProvider) {
    return new ReviewModule_ProvideGetCommentCaseFactory(module, getCommentListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetCommentCase(GetCommentList)}. */
  public static UseCase proxyProvideGetCommentCase(
      ReviewModule instance, GetCommentList getCommentList) {
    // Unlike get(), this calls the module directly and applies no null check to the result.
    return instance.provideGetCommentCase(getCommentList);
  }
}
