/*
 * Fills the two use-case fields of a SearchDialog. The constructor, or create, stores one Provider
 * for GetRequestCase and one for PostUseCase. injectMembers then calls get on each and assigns the
 * results to mGetUseCase and mPostUserCase. The static inject methods set a single field from a
 * provider passed in.
 */
package com.sellenia.mobile.view.dialogs;

import com.sellenia.mobile.domain.interactor.GetRequestCase;
import com.sellenia.mobile.domain.interactor.PostUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDialog_MembersInjector implements MembersInjector<SearchDialog> {
  private final Provider<GetRequestCase> mGetUseCaseProvider;

  private final Provider<PostUseCase> mPostUserCaseProvider;

  public SearchDialog_MembersInjector(
      Provider<GetRequestCase> mGetUseCaseProvider,
      Provider<PostUseCase> mPostUserCaseProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails with
    // a NullPointerException at the first get.
    assert mGetUseCaseProvider != null;
    this.mGetUseCaseProvider = mGetUseCaseProvider;
    assert mPostUserCaseProvider != null;
    this.mPostUserCaseProvider = mPostUserCaseProvider;
  }

  public static MembersInjector<SearchDialog> create(
      Provider<GetRequestCase> mGetUseCaseProvider,
      Provider<PostUseCase> mPostUserCaseProvider) {
    return new SearchDialog_MembersInjector(mGetUseCaseProvider, mPostUserCaseProvider);
  }

  @Override
  public void injectMembers(SearchDialog instance) {
    // Rejects a null target with a clear message before either provider is asked; the static
    // inject methods have no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGetUseCase = mGetUseCaseProvider.get();
    instance.mPostUserCase = mPostUserCaseProvider.get();
  }

  public static void injectMGetUseCase(
      SearchDialog instance, Provider<GetRequestCase> mGetUseCaseProvider) {
    instance.mGetUseCase = mGetUseCaseProvider.get();
  }

  public static void injectMPostUserCase(
      SearchDialog instance, Provider<PostUseCase> mPostUserCaseProvider) {
    instance.mPostUserCase = mPostUserCaseProvider.get();
  }
}
