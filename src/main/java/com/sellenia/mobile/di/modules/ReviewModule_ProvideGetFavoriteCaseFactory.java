/*
 * Wraps ReviewModule.provideGetFavoriteCase as a Dagger Factory<UseCase>. create stores the module
 * together with a GetFavoriteList provider. Every get() takes a GetFavoriteList from that provider
 * and hands it to the module, which returns the use case.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetFavoriteList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetFavoriteCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetFavoriteList> getFavoriteListProvider;

  public ReviewModule_ProvideGetFavoriteCaseFactory(
      ReviewModule module, Provider<GetFavoriteList> getFavoriteListProvider) {
    // These checks are skipped unless the JVM runs with assertions on, so a null provider would
    // fail only when get() runs.
    assert module != null;
    this.module = module;
    assert getFavoriteListProvider != null;
    this.getFavoriteListProvider = getFavoriteListProvider;
  }

  @Override
  public UseCase get() {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideGetFavoriteCase(getFavoriteListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetFavoriteList> getFavoriteListProvider) {
    return new ReviewModule_ProvideGetFavoriteCaseFactory(module, getFavoriteListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetFavoriteCase(GetFavoriteList)}. */
  public static UseCase proxyProvideGetFavoriteCase(
      ReviewModule instance, GetFavoriteList getFavoriteList) {
    // Passes straight through to the module with no null check.
    return instance.provideGetFavoriteCase(getFavoriteList);
  }
}
