/*
 * Exposes ReviewModule.provideGetFilialCase to Dagger as a Factory<UseCase>. create pairs the
 * module with a GetFilialList provider. Each get() resolves a GetFilialList and lets the module
 * build the UseCase from it.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetFilialCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetFilialList> getFilialListProvider;

  public ReviewModule_ProvideGetFilialCaseFactory(
      ReviewModule module, Provider<GetFilialList> getFilialListProvider) {
    // Enforced only when assertions are enabled; without them, nulls are stored and fail on first
    // use.
    assert module != null;
    this.module = module;
    assert getFilialListProvider != null;
    this.getFilialListProvider = getFilialListProvider;
  }

  @Override
  public UseCase get() {
    // Resolves the provider on each call and turns a null module result into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetFilialCase(getFilialListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetFilialList> getFilialListProvider) {
    return new ReviewModule_ProvideGetFilialCaseFactory(module, getFilialListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetFilialCase(GetFilialList)}. */
  public static UseCase proxyProvideGetFilialCase(
      ReviewModule instance, GetFilialList getFilialList) {
    // Same module call as get(), without the null check.
    return instance.provideGetFilialCase(getFilialList);
  }
}
