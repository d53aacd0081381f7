/*
 * Feeds ReviewModule.provideGetReviewCase into Dagger as a Factory<UseCase>. create stores the
 * module and a GetReviewList provider. Each get() obtains a GetReviewList and lets the module turn
 * it into the UseCase.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetReviewCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetReviewList> getReviewListProvider;

  public ReviewModule_ProvideGetReviewCaseFactory(
      ReviewModule module, Provider<GetReviewList> getReviewListProvider) {
    // These asserts have effect only with assertions enabled; otherwise a null provider fails when
    // get() runs.
    assert module != null;
    this.module = module;
    assert getReviewListProvider != null;
    this.getReviewListProvider = getReviewListProvider;
  }

  @Override
  public UseCase get() {
    // Each call asks the provider again, and a null module result raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideGetReviewCase(getReviewListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetReviewList> getReviewListProvider) {
    return new ReviewModule_ProvideGetReviewCaseFactory(module, getReviewListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetReviewCase(GetReviewList)}. */
  public static UseCase proxyProvideGetReviewCase(
      ReviewModule instance, GetReviewList getReviewList) {
    // Direct module call; no null check is applied here.
    return instance.provideGetReviewCase(getReviewList);
  }
}
