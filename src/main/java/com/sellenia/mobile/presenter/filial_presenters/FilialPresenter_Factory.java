/*
 * Dagger factory that builds a FilialPresenter from three UseCase providers. The constructor only
 * stores the providers. Each get() asks every provider for a value, in the order reviews, filial,
 * photos, and passes the three values to the FilialPresenter constructor.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilialPresenter_Factory implements Factory<FilialPresenter> {
  private final Provider<UseCase> getReviewsProvider;
  private final Provider<UseCase> getFilialProvider;
  private final Provider<UseCase> getPhotosProvider;

  public FilialPresenter_Factory(
      Provider<UseCase> getReviewsProvider,
      Provider<UseCase> getFilialProvider,
      Provider<UseCase> getPhotosProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert getReviewsProvider != null;
    this.getReviewsProvider = getReviewsProvider;
    assert getFilialProvider != null;
    this.getFilialProvider = getFilialProvider;
    assert getPhotosProvider != null;
    this.getPhotosProvider = getPhotosProvider;
  }

  @Override
  public FilialPresenter get() {
    return new FilialPresenter(
        getReviewsProvider.get(), getFilialProvider.get(), getPhotosProvider.get());
  }

  /**
   * All three parameters share the type Provider<UseCase>, so passing them in another order still
   * compiles and hands the presenter the wrong use case.
   */
  public static Factory<FilialPresenter> create(
      Provider<UseCase> getReviewsProvider,
      Provider<UseCase> getFilialProvider,
      Provider<UseCase> getPhotosProvider) {
    return new FilialPresenter_Factory(getReviewsProvider, getFilialProvider, getPhotosProvider);
  }
}
