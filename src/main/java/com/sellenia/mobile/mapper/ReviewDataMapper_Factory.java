/*
 * Dagger factory for ReviewDataMapper: get and newReviewDataMapper build a new mapper on each
 * call, while create always returns the single shared factory.
 */
package com.sellenia.mobile.mapper;

import dagger.internal.Factory;

public final class ReviewDataMapper_Factory implements Factory<ReviewDataMapper> {
  private static final ReviewDataMapper_Factory INSTANCE = new ReviewDataMapper_Factory();

  @Override
  public ReviewDataMapper get() {
    return new ReviewDataMapper();
  }

  public static Factory<ReviewDataMapper> create() {
    return INSTANCE;
  }

  public static ReviewDataMapper newReviewDataMapper() {
    return new ReviewDataMapper();
  }
}
