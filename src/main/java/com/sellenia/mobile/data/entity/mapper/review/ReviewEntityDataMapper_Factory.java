/*
 * Dagger factory for ReviewEntityDataMapper: create returns the single shared factory, and get
 * constructs a new mapper on each call, bypassing getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.review;

import dagger.internal.Factory;

public final class ReviewEntityDataMapper_Factory
    implements Factory<ReviewEntityDataMapper> {
  private static final ReviewEntityDataMapper_Factory INSTANCE =
      new ReviewEntityDataMapper_Factory();

  @Override
  public ReviewEntityDataMapper get() {
    return new ReviewEntityDataMapper();
  }

  public static Factory<ReviewEntityDataMapper> create() {
    return INSTANCE;
  }
}
