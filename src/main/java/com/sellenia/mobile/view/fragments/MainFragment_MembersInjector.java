/*
 * Fills the injected fields of a MainFragment from one Provider per dependency. The constructor
 * and create take nine providers in a fixed order: MainRouter, MainPresenter, GetReviewList,
 * GetEventList, PostUseCase, GetProjectList, GetFilialList, GetUserList, GetCommon. This order
 * differs from the field order in MainFragment, so callers must match parameter positions.
 * injectMembers rejects a null fragment, then asks each provider for a value and assigns it
 * straight to the fragment's package-private fields, which is why this class sits in the same
 * package. The static inject methods set a single field the same way.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetCommon;
import com.sellenia.mobile.domain.interactor.GetEventList;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Each provider is queried on every injection, so whether fragments share an instance or get new
   * ones depends on the provider, not on this class.
   */
  private final Provider<MainRouter> routerProvider;
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<GetReviewList> mReviewUseCaseProvider;
  private final Provider<GetEventList> getEventListProvider;
  private final Provider<PostUseCase> postUseCaseProvider;
  private final Provider<GetProjectList> projectUseCaseProvider;
  private final Provider<GetFilialList> getFilialListProvider;
  private final Provider<GetUserList> getUserListProvider;
  private final Provider<GetCommon> getCommonProvider;

  public MainFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<GetReviewList> mReviewUseCaseProvider,
      Provider<GetEventList> getEventListProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetProjectList> projectUseCaseProvider,
      Provider<GetFilialList> getFilialListProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<GetCommon> getCommonProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later with NullPointerException at get().
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert mReviewUseCaseProvider != null;
    this.mReviewUseCaseProvider = mReviewUseCaseProvider;
    assert getEventListProvider != null;
    this.getEventListProvider = getEventListProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
    assert projectUseCaseProvider != null;
    this.projectUseCaseProvider = projectUseCaseProvider;
    assert getFilialListProvider != null;
    this.getFilialListProvider = getFilialListProvider;
    assert getUserListProvider != null;
    this.getUserListProvider = getUserListProvider;
    assert getCommonProvider != null;
    this.getCommonProvider = getCommonProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order.
   */
  public static MembersInjector<MainFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<GetReviewList> mReviewUseCaseProvider,
      Provider<GetEventList> getEventListProvider,
      Provider<PostUseCase> postUseCaseProvider,
      Provider<GetProjectList> projectUseCaseProvider,
      Provider<GetFilialList> getFilialListProvider,
      Provider<GetUserList> getUserListProvider,
      Provider<GetCommon> getCommonProvider) {  
      return new MainFragment_MembersInjector(
          routerProvider, 
          mainPresenterProvider, 
          mReviewUseCaseProvider, 
          getEventListProvider, 
          postUseCaseProvider, 
          projectUseCaseProvider, 
          getFilialListProvider, 
          getUserListProvider, 
          getCommonProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // This explicit check makes a null fragment fail with a clear message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in sequence, so a provider that throws leaves the earlier fields set and
    // the later ones untouched.
    instance.router = routerProvider.get();
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mReviewUseCase = mReviewUseCaseProvider.get();
    instance.getEventList = getEventListProvider.get();
    instance.postUseCase = postUseCaseProvider.get();
    instance.projectUseCase = projectUseCaseProvider.get();
    instance.getFilialList = getFilialListProvider.get();
    instance.getUserList = getUserListProvider.get();
    instance.getCommon = getCommonProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field setters don't check the instance, so a null fragment
   * causes NullPointerException on assignment.
   */
  public static void injectRouter(MainFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectMainPresenter(
      MainFragment instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMReviewUseCase(
      MainFragment instance, Provider<GetReviewList> mReviewUseCaseProvider) {
    instance.mReviewUseCase = mReviewUseCaseProvider.get();
  }

  public static void injectGetEventList(
      MainFragment instance, Provider<GetEventList> getEventListProvider) {
    instance.getEventList = getEventListProvider.get();
  }

  public static void injectPostUseCase(
      MainFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectProjectUseCase(
      MainFragment instance, Provider<GetProjectList> projectUseCaseProvider) {
    instance.projectUseCase = projectUseCaseProvider.get();
  }

  public static void injectGetFilialList(
      MainFragment instance, Provider<GetFilialList> getFilialListProvider) {
    instance.getFilialList = getFilialListProvider.get();
  }

  public static void injectGetUserList(
      MainFragment instance, Provider<GetUserList> getUserListProvider) {
    instance.getUserList = getUserListProvider.get();
  }

  /**
   * Like the other static setters, this calls get() once and overwrites whatever value the field
   * already held.
   */
  public static void injectGetCommon(
      MainFragment instance, Provider<GetCommon> getCommonProvider) {
    instance.getCommon = getCommonProvider.get();
  }
}
