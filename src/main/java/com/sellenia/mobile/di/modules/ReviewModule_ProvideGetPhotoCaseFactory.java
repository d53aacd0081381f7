/*
 * Turns ReviewModule.provideGetPhotoCase into a Dagger Factory<UseCase>. create stores the module
 * and a GetPhotoList provider. Each get() fetches a GetPhotoList and hands it to the module, which
 * returns the use case.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetPhotoCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetPhotoList> getPhotoListProvider;

  public ReviewModule_ProvideGetPhotoCaseFactory(
      ReviewModule module, Provider<GetPhotoList> getPhotoListProvider) {
    // With assertions disabled, these lines let nulls through, and the failure moves to get().
    assert module != null;
    this.module = module;
    assert getPhotoListProvider != null;
    this.getPhotoListProvider = getPhotoListProvider;
  }

  @Override
  public UseCase get() {
    // A fresh provider lookup happens per call; a null use case throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideGetPhotoCase(getPhotoListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetPhotoList> getPhotoListProvider) {
    return new ReviewModule_ProvideGetPhotoCaseFactory(module, getPhotoListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetPhotoCase(GetPhotoList)}. */
  public static UseCase proxyProvideGetPhotoCase(
      ReviewModule instance, GetPhotoList getPhotoList) {
    // Calls the module directly, skipping the null check in get().
    return instance.provideGetPhotoCase(getPhotoList);
  }
}
