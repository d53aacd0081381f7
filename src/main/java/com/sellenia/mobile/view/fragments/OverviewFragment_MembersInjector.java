/*
 * Fills the presenter, post use case and review-list fields of an OverviewFragment from Dagger
 * providers. A component calls create() once, then injectMembers() for each fragment. The static
 * methods each set one field.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.OverviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  private final Provider<OverviewPresenter> overviewPresenterProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  private final Provider<GetReviewList> getReviewListProvider;

  public OverviewFragment_MembersInjector(
      Provider<OverviewPresenter> overviewPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetReviewList> getReviewListProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is kept, and
    // the failure appears later as a NullPointerException at its get() in injectMembers.
    assert overviewPresenterProvider != null;
    this.overviewPresenterProvider = overviewPresenterProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert getReviewListProvider != null;
    this.getReviewListProvider = getReviewListProvider;
  }

  public static MembersInjector<OverviewFragment> create(
      Provider<OverviewPresenter> overviewPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetReviewList> getReviewListProvider) {
    return new OverviewFragment_MembersInjector(
        overviewPresenterProvider, postUseCaseProvider, getReviewListProvider);
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    // A null fragment is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order. If a get() throws, the earlier fields stay set and the later ones
    // stay unset.
    instance.overviewPresenter = overviewPresenterProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.getReviewList = getReviewListProvider.get();
  }

  /**
   * The static setters have no null check. The provider's get() runs before a null instance
   * triggers the NullPointerException on the field write.
   */
  public static void injectOverviewPresenter(
      OverviewFragment instance, Provider<OverviewPresenter> overviewPresenterProvider) {
    instance.overviewPresenter = overviewPresenterProvider.get();
  }

  public static void injectPostUseCase(
      OverviewFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectGetReviewList(
      OverviewFragment instance, Provider<GetReviewList> getReviewListProvider) {
    instance.getReviewList = getReviewListProvider.get();
  }
}
