/*
 * Sets FlamperSubscriptionsFragment's injected presenter and router fields from two Providers.
 * injectMembers sets both fields, and each static helper sets one.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.presenter.FlamperSubsPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlamperSubscriptionsFragment_MembersInjector implements MembersInjector<FlamperSubscriptionsFragment> {
  private final Provider<FlamperSubsPresenter> presenterProvider;
  private final Provider<MainRouter> routerProvider;

  /**
   * The assert statements check for null only when assertions are enabled. Otherwise null
   * providers are stored.
   */
  public FlamperSubscriptionsFragment_MembersInjector(Provider<FlamperSubsPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FlamperSubscriptionsFragment> create(Provider<FlamperSubsPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
      return new FlamperSubscriptionsFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(FlamperSubscriptionsFragment instance) {  
    // A null instance throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether it returns a new object depends on the provider.
    instance.presenter = presenterProvider.get();
    instance.router = routerProvider.get();
  }

  public static void injectPresenter(FlamperSubscriptionsFragment instance, Provider<FlamperSubsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectRouter(FlamperSubscriptionsFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
