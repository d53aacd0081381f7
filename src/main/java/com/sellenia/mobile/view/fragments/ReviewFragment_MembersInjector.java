/*
 * Fills ReviewFragment's four @Inject fields from providers. create bundles one provider per
 * dependency, and injectMembers then calls get on each and writes the result into the fragment.
 * Whether get returns a shared or a fresh instance depends on the provider. The static helpers
 * each set a single field from a provider passed in, and they skip the null check that
 * injectMembers makes.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewFragment_MembersInjector implements MembersInjector<ReviewFragment> {
  private final Provider<MainRouter> routerProvider;
  private final Provider<ReviewPresenter> reviewPresenterProvider;
  private final Provider<PostUseCase> postUseCaseProvider;
  private final Provider<GetCommentList> commentListProvider;

  public ReviewFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<ReviewPresenter> reviewPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetCommentList> commentListProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later on get.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert reviewPresenterProvider != null;
    this.reviewPresenterProvider = reviewPresenterProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert commentListProvider != null;
    this.commentListProvider = commentListProvider;
  }

  public static MembersInjector<ReviewFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<ReviewPresenter> reviewPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetCommentList> commentListProvider) {
    return new ReviewFragment_MembersInjector(
        routerProvider, reviewPresenterProvider, postUseCaseProvider, commentListProvider);
  }

  @Override
  public void injectMembers(ReviewFragment instance) {
    // A null target is rejected before any provider is called, so no instance is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
    instance.reviewPresenter = reviewPresenterProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.commentList = commentListProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check here, so a null instance throws at the field
   * assignment.
   */
  public static void injectReviewPresenter(
      ReviewFragment instance, Provider<ReviewPresenter> reviewPresenterProvider) {
    instance.reviewPresenter = reviewPresenterProvider.get();
  }

  public static void injectPostUseCase(
      ReviewFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectCommentList(
      ReviewFragment instance, Provider<GetCommentList> commentListProvider) {
    instance.commentList = commentListProvider.get();
  }
}
