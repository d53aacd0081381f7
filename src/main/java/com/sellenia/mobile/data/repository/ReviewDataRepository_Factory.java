/*
 * Dagger factory for ReviewDataRepository, holding providers for the context, the data mapper and
 * the JSON mapper. get draws one value from each provider and passes them to the package-private
 * repository constructor, which is reachable because both classes share a package. create wraps
 * the constructor as a Factory for generated components. newReviewDataRepository builds a
 * repository from values the caller already has, without any providers.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewDataRepository_Factory implements Factory<ReviewDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ReviewEntityDataMapper> reviewEntityDataMapperProvider;

  private final Provider<ReviewEntityJsonMapper> reviewEntityJsonMapperProvider;

  public ReviewDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<ReviewEntityDataMapper> reviewEntityDataMapperProvider,
      Provider<ReviewEntityJsonMapper> reviewEntityJsonMapperProvider) {
    // The null checks are Java assert statements and run only when assertions are enabled.
    // Otherwise a null provider is stored and fails with NullPointerException when get first calls
    // it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reviewEntityDataMapperProvider != null;
    this.reviewEntityDataMapperProvider = reviewEntityDataMapperProvider;
    assert reviewEntityJsonMapperProvider != null;
    this.reviewEntityJsonMapperProvider = reviewEntityJsonMapperProvider;
  }

  @Override
  public ReviewDataRepository get() {
    // Each provider is asked once per call, in constructor-argument order. The result is not
    // cached, so every get returns a separate ReviewDataRepository.
    return new ReviewDataRepository(
        contextProvider.get(),
        reviewEntityDataMapperProvider.get(),
        reviewEntityJsonMapperProvider.get());
  }

  public static Factory<ReviewDataRepository> create(
      Provider<Context> contextProvider,
      Provider<ReviewEntityDataMapper> reviewEntityDataMapperProvider,
      Provider<ReviewEntityJsonMapper> reviewEntityJsonMapperProvider) {
    return new ReviewDataRepository_Factory(
        contextProvider, reviewEntityDataMapperProvider, reviewEntityJsonMapperProvider);
  }

  /** Proxies a call to {@link ReviewDataRepository#ReviewDataRepository} ()}. */
  public static ReviewDataRepository newReviewDataRepository(
      Context context,
      ReviewEntityDataMapper reviewEntityDataMapper,
      ReviewEntityJsonMapper reviewEntityJsonMapper) {
    // Bypasses the providers entirely, so the caller chooses the exact context and mapper
    // instances used.
    return new ReviewDataRepository(context, reviewEntityDataMapper, reviewEntityJsonMapper);
  }
}
