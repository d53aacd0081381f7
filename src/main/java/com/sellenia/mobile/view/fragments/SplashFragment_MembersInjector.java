/*
 * A Dagger members injector that assigns SplashFragment's three injected fields, router,
 * postUseCase and projectUseCase, calling each Provider's get() at the moment of injection. It
 * writes the fields directly, which works because none of them is private and both classes share a
 * package.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment>
{
  private final Provider<MainRouter> routerProvider;
  private final Provider<PostUseCase> postUseCaseProvider;
  private final Provider<GetProjectList> projectUseCaseProvider;

  public SplashFragment_MembersInjector(Provider<MainRouter> routerProvider, Provider<PostUseCase> postUseCaseProvider, Provider<GetProjectList> projectUseCaseProvider)
  {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is called.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert projectUseCaseProvider != null;
    this.projectUseCaseProvider = projectUseCaseProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<MainRouter> routerProvider, Provider<PostUseCase> postUseCaseProvider, Provider<GetProjectList> projectUseCaseProvider)
  {
    return new SplashFragment_MembersInjector(routerProvider, postUseCaseProvider, projectUseCaseProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance)
  {
    // A null instance is rejected before any provider is called.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = routerProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.projectUseCase = projectUseCaseProvider.get();
  }

  /**
   * This and injectProjectUseCase set one field each from a provider; router is set only by
   * injectMembers.
   */
  public static void injectPostUseCase(SplashFragment instance, Provider<PostUseCase> postUseCaseProvider)
  {
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectProjectUseCase(SplashFragment instance, Provider<GetProjectList> projectUseCaseProvider)
  {
    instance.projectUseCase = projectUseCaseProvider.get();
  }
}
