/*
 * Fills PhotoContainerFragment's presenter and router fields from two Providers. injectMembers
 * calls get() on each provider every time, so whether a fresh instance or a shared one is assigned
 * depends on how each provider is scoped.
 */
package com.sellenia.mobile.view.fragments.photo;

import com.sellenia.mobile.presenter.PhotoContainerPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoContainerFragment_MembersInjector implements MembersInjector<PhotoContainerFragment> {
  private final Provider<PhotoContainerPresenter> presenterProvider;
  private final Provider<MainRouter> routerProvider;

  public PhotoContainerFragment_MembersInjector(Provider<PhotoContainerPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
	  // These asserts only run when Java assertions are enabled; otherwise null providers are
	  // accepted here and fail later, in injectMembers.
	  assert presenterProvider != null;
	this.presenterProvider = presenterProvider;
	  assert routerProvider != null;
	this.routerProvider = routerProvider;
  }

  public static MembersInjector<PhotoContainerFragment> create(Provider<PhotoContainerPresenter> presenterProvider, Provider<MainRouter> routerProvider) {  
      return new PhotoContainerFragment_MembersInjector(presenterProvider, routerProvider);
  }

  /**
   * A null instance is rejected before any provider is queried.
   */
  @Override
  public void injectMembers(PhotoContainerFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.router = routerProvider.get();
  }

  /**
   * Sets only the presenter and leaves router as it was.
   */
  public static void injectPresenter(PhotoContainerFragment instance, Provider<PhotoContainerPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
