/*
 * Fills the four @Inject fields of a FilialFragment (presenter, router and two use cases) from
 * providers held since construction. injectMembers sets all four in one pass after a null check.
 * Each static helper sets a single field from a provider passed in.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.filial_presenters.FilialPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilialFragment_MembersInjector implements MembersInjector<FilialFragment> {
  private final Provider<FilialPresenter> filialPresenterProvider;

  private final Provider<MainRouter> routerProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  private final Provider<GetUserList> getUserListProvider;

  public FilialFragment_MembersInjector(Provider<FilialPresenter> filialPresenterProvider, Provider<MainRouter> routerProvider, Provider<PostUseCase> postUseCaseProvider, Provider<GetUserList> getUserListProvider) {  
    // An assert runs only when assertions are enabled. Otherwise a null provider is kept and fails
    // at its first get().
    assert filialPresenterProvider != null;
    this.filialPresenterProvider = filialPresenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert getUserListProvider != null;
    this.getUserListProvider = getUserListProvider;
  }

  public static MembersInjector<FilialFragment> create(Provider<FilialPresenter> filialPresenterProvider, Provider<MainRouter> routerProvider, Provider<PostUseCase> postUseCaseProvider, Provider<GetUserList> getUserListProvider) {  
      return new FilialFragment_MembersInjector(filialPresenterProvider, routerProvider, postUseCaseProvider, getUserListProvider);
  }

  @Override
  public void injectMembers(FilialFragment instance) {  
    // A null fragment fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() runs per field per call, so repeating injectMembers replaces all four fields with
    // whatever the providers return at that time.
    instance.filialPresenter = filialPresenterProvider.get();
    instance.router = routerProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.getUserList = getUserListProvider.get();
  }

  /**
   * These helpers skip the null check and touch only their own field.
   */
  public static void injectFilialPresenter(FilialFragment instance, Provider<FilialPresenter> filialPresenterProvider) {
    instance.filialPresenter = filialPresenterProvider.get();
  }

  public static void injectRouter(FilialFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectPostUseCase(FilialFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectGetUserList(FilialFragment instance, Provider<GetUserList> getUserListProvider) {
    instance.getUserList = getUserListProvider.get();
  }
}
