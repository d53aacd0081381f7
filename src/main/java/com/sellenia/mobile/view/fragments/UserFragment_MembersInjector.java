/*
 * Fills UserFragment's four @Inject fields for Dagger, taking each value from its own Provider.
 * Each injectMembers call sets the presenter, review list, post use case and router in that order,
 * asking every provider again. Whether the fragment gets a shared object or a fresh one therefore
 * depends on the provider. Each static inject method sets a single field from the provider it is
 * given.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.UserPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> userPresenterProvider;

  private final Provider<GetReviewList> getReviewListProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  private final Provider<MainRouter> routerProvider;

  public UserFragment_MembersInjector(
      Provider<UserPresenter> userPresenterProvider,
      Provider<GetReviewList> getReviewListProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<MainRouter> routerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
    assert getReviewListProvider != null;
    this.getReviewListProvider = getReviewListProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<UserFragment> create(
      Provider<UserPresenter> userPresenterProvider,
      Provider<GetReviewList> getReviewListProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<MainRouter> routerProvider) {
    return new UserFragment_MembersInjector(
        userPresenterProvider, getReviewListProvider, postUseCaseProvider, routerProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPresenter = userPresenterProvider.get();
    instance.getReviewList = getReviewListProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.router = routerProvider.get();
  }

    @SuppressWarnings("unchecked")
    public static void injectUserPresenter(UserFragment instance, Provider<UserPresenter> userPresenterProvider) {
        // Sets only the presenter and leaves the other fields untouched.
        instance.userPresenter = userPresenterProvider.get();
    }

    @SuppressWarnings("unchecked")
    public static void injectGetReviewList(UserFragment instance, Provider<GetReviewList> getReviewListProvider) {
      // Sets only the review list use case.
      instance.getReviewList = getReviewListProvider.get();
  }

  @SuppressWarnings("unchecked")
  public static void injectPostUseCase(UserFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    // Sets only the post use case.
    instance.postUseCase = postUseCaseProvider.get();
  }

  @SuppressWarnings("unchecked")
  public static void injectRouter(UserFragment instance, Provider<MainRouter> routerProvider) {
    // Sets only the router.
    instance.router = routerProvider.get();
  }
}
