/*
 * Fills the four injected fields of a NotificationsFragment from Dagger providers: the presenter,
 * the router, the comment-list use case and the post use case. A component calls create() once
 * with the providers and then injectMembers() for each fragment it injects. The static inject
 * methods each set one field, for callers that need only that one. Whether two fragments share an
 * instance depends only on how each provider's get() is bound.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.NotificationsPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<MainRouter> routerProvider;

  private final Provider<GetCommentList> commentListProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  public NotificationsFragment_MembersInjector(
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<MainRouter> routerProvider, Provider<GetCommentList> commentListProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored, and
    // the failure shows up later as a NullPointerException at its get() call in injectMembers.
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert commentListProvider != null;
    this.commentListProvider = commentListProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<MainRouter> routerProvider, Provider<GetCommentList> commentListProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    return new NotificationsFragment_MembersInjector(
        notificationsPresenterProvider, routerProvider, commentListProvider, postUseCaseProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // A null fragment is rejected before any provider is asked, so no get() runs for a call that
    // cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider's get() throws, the fields before it stay
    // set and those after it are left untouched.
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.router = routerProvider.get();
    instance.commentList = commentListProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do no null check. With a null instance the provider's
   * get() still runs first, because Java evaluates the right-hand side before the null check on
   * the field write, and only then is a NullPointerException thrown.
   */
  public static void injectNotificationsPresenter(
      NotificationsFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectRouter(NotificationsFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectCommentList(
      NotificationsFragment instance, Provider<GetCommentList> commentListProvider) {
    instance.commentList = commentListProvider.get();
  }

  public static void injectPostUseCase(
      NotificationsFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }
}
