/*
 * Fills the presenter and router fields of a FilialContactsFragment from two providers. They can
 * be set together through injectMembers or one at a time through the static helpers.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.presenter.filial_presenters.FilialContactsPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilialContactsFragment_MembersInjector implements MembersInjector<FilialContactsFragment> {
  private final Provider<FilialContactsPresenter> presenterProvider;

  private final Provider<MainRouter> routerProvider;

  public FilialContactsFragment_MembersInjector(Provider<FilialContactsPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
    // An assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails only on its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FilialContactsFragment> create(Provider<FilialContactsPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
      return new FilialContactsFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(FilialContactsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether a fresh or a shared instance arrives depends
    // on how they are scoped.
    instance.presenter = presenterProvider.get();
    instance.router = routerProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check instance for null.
   */
  public static void injectPresenter(FilialContactsFragment instance, Provider<FilialContactsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectRouter(FilialContactsFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
