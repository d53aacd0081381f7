/*
 * Gives a FeedReviewVH its MainRouter by taking one from a provider fixed at construction.
 * injectMembers rejects a null target and then assigns the field, while the static
 * injectMainRouter assigns it with no null check. Each injection calls get() anew, so the provider
 * decides whether holders share one router.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedReviewVH_MembersInjector
    implements MembersInjector<FeedReviewVH> {
  private final Provider<MainRouter> mainRouterProvider;

  public FeedReviewVH_MembersInjector(Provider<MainRouter> mainRouterProvider) {  
    // This check only runs when the JVM has assertions enabled; otherwise a null provider fails
    // later, at the first injection.
    assert mainRouterProvider != null;
    this.mainRouterProvider = mainRouterProvider;
  }

  public static MembersInjector<FeedReviewVH> create(Provider<MainRouter> mainRouterProvider) {  
      return new FeedReviewVH_MembersInjector(mainRouterProvider);
  }
  
  @Override
  public void injectMembers(FeedReviewVH instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainRouter = mainRouterProvider.get();
  }

  public static void injectMainRouter(
      FeedReviewVH instance, Provider<MainRouter> mainRouterProvider) {  
    instance.mainRouter = mainRouterProvider.get();
  }
}
