/*
 * Dagger factory for ReviewPresenter that keeps two UseCase providers, one for reviews and one for
 * comments, and asks both for a value on every get.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewPresenter_Factory implements Factory<ReviewPresenter> {
  private final Provider<UseCase> getReviewsProvider;

  private final Provider<UseCase> getCommentsProvider;

  public ReviewPresenter_Factory(
      Provider<UseCase> getReviewsProvider, Provider<UseCase> getCommentsProvider) {  
    // These asserts only run when the JVM has assertions turned on.
    assert getReviewsProvider != null;
    this.getReviewsProvider = getReviewsProvider;  
    assert getCommentsProvider != null;
    this.getCommentsProvider = getCommentsProvider;
  }

  @Override
  public ReviewPresenter get() {  
    // Both arguments are UseCase, so the compiler would not catch a swap; reviews must come first,
    // then comments.
    return new ReviewPresenter(
        getReviewsProvider.get(), getCommentsProvider.get());
  }

  public static Factory<ReviewPresenter> create(
      Provider<UseCase> getReviewsProvider, Provider<UseCase> getCommentsProvider) {  
    return new ReviewPresenter_Factory(getReviewsProvider, getCommentsProvider);
  }
}
