/*
 * Fills the @Inject fields of a SettingsFragment from four providers. The constructor, or create,
 * stores the providers. injectMembers takes one value from each provider and assigns the router,
 * the presenter and both use cases in turn. The static inject methods each set a single field from
 * the provider they are given.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.SettingsPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<MainRouter> routerProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<GetSettings> settingsUseCaseProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  public SettingsFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<GetSettings> settingsUseCaseProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, when its get() is called.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert settingsUseCaseProvider != null;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<GetSettings> settingsUseCaseProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    return new SettingsFragment_MembersInjector(
        routerProvider,
        settingsPresenterProvider,
        settingsUseCaseProvider,
        postUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The explicit check makes a null fragment fail with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must not be private in SettingsFragment.
    instance.router = routerProvider.get();
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.settingsUseCase = settingsUseCaseProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
  }

  /**
   * Sets only the router from the given provider and leaves the other fields as they are; unlike
   * injectMembers, it does not check for a null instance.
   */
  public static void injectRouter(
      SettingsFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectSettingsPresenter(
      SettingsFragment instance, Provider<SettingsPresenter> settingsPresenterProvider) {
    instance.settingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectSettingsUseCase(
      SettingsFragment instance, Provider<GetSettings> settingsUseCaseProvider) {
    instance.settingsUseCase = settingsUseCaseProvider.get();
  }

  public static void injectPostUseCase(
      SettingsFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }
}
