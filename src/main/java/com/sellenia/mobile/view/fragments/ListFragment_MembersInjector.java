/*
 * Fills ListFragment's three injected fields, router, getUserList and postUseCase, from Provider
 * objects. injectMembers sets all three from the providers given at construction. Each static
 * inject method sets one field from a provider passed in the call. Every field gets whatever its
 * provider's get() returns at the moment of injection.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<MainRouter> routerProvider;

  private final Provider<GetUserList> getUserListProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  public ListFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    // These checks take effect only with Java assertions enabled; without them a null provider is
    // stored as is.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert getUserListProvider != null;
    this.getUserListProvider = getUserListProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<ListFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    return new ListFragment_MembersInjector(
        routerProvider, getUserListProvider, postUseCaseProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // A null target is rejected with an exception before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
    instance.getUserList = getUserListProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null.
   */
  public static void injectRouter(ListFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectGetUserList(
      ListFragment instance, Provider<GetUserList> getUserListProvider) {
    instance.getUserList = getUserListProvider.get();
  }

  public static void injectPostUseCase(
      ListFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }
}
