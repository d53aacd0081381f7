/*
 * Field injector for MainPresenter. It sets the presenter's mReviewDataMapper from its provider,
 * which needs that field reachable from this package. injectMembers throws NullPointerException on
 * a null instance, while the static injectMReviewDataMapper sets the same field without that
 * check.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.mapper.ReviewDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<ReviewDataMapper> mReviewDataMapperProvider;

  public MainPresenter_MembersInjector(Provider<ReviewDataMapper> mReviewDataMapperProvider) {  
    assert mReviewDataMapperProvider != null;
    this.mReviewDataMapperProvider = mReviewDataMapperProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<ReviewDataMapper> mReviewDataMapperProvider) {  
      return new MainPresenter_MembersInjector(mReviewDataMapperProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.mReviewDataMapper = mReviewDataMapperProvider.get();
  }

  public static void injectMReviewDataMapper(MainPresenter instance, Provider<ReviewDataMapper> mReviewDataMapperProvider) {
    instance.mReviewDataMapper = mReviewDataMapperProvider.get();
  }
}
