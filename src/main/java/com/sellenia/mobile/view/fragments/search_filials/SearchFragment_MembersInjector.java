/*
 * Dagger members injector for SearchFragment. It stores four Providers and, in injectMembers,
 * assigns the presenter, the PostUseCase, the GetUserList and the MainRouter from them in that
 * order. The static inject methods each set a single field and do not check the fragment for null.
 * No static method sets searchPresenter, so this class sets it only in injectMembers. The fields
 * are package-visible or public, which lets this class, in the same package, write them directly.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.search_presenters.SearchPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> searchPresenterProvider;
  
  private final Provider<PostUseCase> postUseCaseProvider;
  
  private final Provider<GetUserList> getUserListProvider;
  
  private final Provider<MainRouter> routerProvider;
  
  public SearchFragment_MembersInjector(
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<MainRouter> routerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;    
    assert getUserListProvider != null;
    this.getUserListProvider = getUserListProvider;    
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<MainRouter> routerProvider) {
    return new SearchFragment_MembersInjector(
        searchPresenterProvider, postUseCaseProvider, getUserListProvider, routerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get() on its provider, so whether the fragment shares an instance with
    // others depends on how that provider is scoped.
    instance.searchPresenter = searchPresenterProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.getUserList = getUserListProvider.get();
    instance.router = routerProvider.get();
  }

  /**
   * Sets one field without running the other three providers.
   */
  public static void injectPostUseCase(
      SearchFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();    
  }

  public static void injectGetUserList(
      SearchFragment instance, Provider<GetUserList> getUserListProvider) {
    instance.getUserList = getUserListProvider.get();    
  }

  public static void injectRouter(
      SearchFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
