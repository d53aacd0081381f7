/*
 * Builds SearchPresenter for Dagger injection: each get() call creates a new presenter with the
 * use case the provider returns at that moment.
 */
package com.sellenia.mobile.presenter.search_presenters;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<UseCase> getFilialProvider;

  public SearchPresenter_Factory(Provider<UseCase> getFilialProvider) {
    // The assert only runs when assertions are enabled.
    assert getFilialProvider != null;
    this.getFilialProvider = getFilialProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(getFilialProvider.get());
  }

  public static Factory<SearchPresenter> create(Provider<UseCase> getFilialProvider) {
    return new SearchPresenter_Factory(getFilialProvider);
  }
}
