/*
 * Dagger factory for MainPresenter. get builds the presenter with a use case from the reviews
 * provider, then runs the members injector on it. Field injection therefore happens after
 * construction, so the constructor cannot use those fields yet. Each get makes a new presenter.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<UseCase> getReviewsProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<UseCase> getReviewsProvider) {
    // Checked only when Java assertions are on.
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert getReviewsProvider != null;
    this.getReviewsProvider = getReviewsProvider;
  }

  @Override
  public MainPresenter get() {
    // Returns the same instance once its fields are injected.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector, new MainPresenter(getReviewsProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<UseCase> getReviewsProvider) {
    return new MainPresenter_Factory(mainPresenterMembersInjector, getReviewsProvider);
  }
}
