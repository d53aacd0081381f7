/*
 * Dagger injector that fills WrongInfoFragment's two @Inject fields, the presenter and the post
 * use case, from providers given at construction. injectMembers sets both fields at once, while
 * the static helpers each set one field.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.WrongInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WrongInfoFragment_MembersInjector implements MembersInjector<WrongInfoFragment> {
  private final Provider<WrongInfoPresenter> wrongInfoPresenterProvider;

  private final Provider<PostUseCase> postUseCaseProvider;

  public WrongInfoFragment_MembersInjector(
      Provider<WrongInfoPresenter> wrongInfoPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    // These checks run only when Java assertions are enabled.
    assert wrongInfoPresenterProvider != null;
    this.wrongInfoPresenterProvider = wrongInfoPresenterProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  public static MembersInjector<WrongInfoFragment> create(
      Provider<WrongInfoPresenter> wrongInfoPresenterProvider,
      Provider<PostUseCase> postUseCaseProvider) {
    return new WrongInfoFragment_MembersInjector(wrongInfoPresenterProvider, postUseCaseProvider);
  }

  @Override
  public void injectMembers(WrongInfoFragment instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on their scope.
    instance.wrongInfoPresenter = wrongInfoPresenterProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectWrongInfoPresenter(
      WrongInfoFragment instance, Provider<WrongInfoPresenter> wrongInfoPresenterProvider) {
    instance.wrongInfoPresenter = wrongInfoPresenterProvider.get();
  }

  public static void injectPostUseCase(
      WrongInfoFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }
}
