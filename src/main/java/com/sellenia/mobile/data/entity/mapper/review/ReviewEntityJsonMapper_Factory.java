/*
 * Supplies ReviewEntityJsonMapper objects to Dagger. get constructs the mapper, which creates its
 * Gson instance, then passes it through the stored members injector and returns the injected
 * object.
 */
package com.sellenia.mobile.data.entity.mapper.review;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewEntityJsonMapper_Factory
    implements Factory<ReviewEntityJsonMapper> {
  private final MembersInjector<ReviewEntityJsonMapper> reviewEntityJsonMapperMembersInjector;

  public ReviewEntityJsonMapper_Factory(
      MembersInjector<ReviewEntityJsonMapper> reviewEntityJsonMapperMembersInjector) {
    // Runs only when Java assertions are enabled; otherwise a null injector is accepted.
    assert reviewEntityJsonMapperMembersInjector != null;
    this.reviewEntityJsonMapperMembersInjector = reviewEntityJsonMapperMembersInjector;
  }

  @Override
  public ReviewEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        reviewEntityJsonMapperMembersInjector, new ReviewEntityJsonMapper());
  }

  /**
   * Each call returns a new factory bound to the given injector.
   */
  public static Factory<ReviewEntityJsonMapper> create(
      MembersInjector<ReviewEntityJsonMapper> reviewEntityJsonMapperMembersInjector) {
    return new ReviewEntityJsonMapper_Factory(reviewEntityJsonMapperMembersInjector);
  }
}
