/*
 * Supplies the IReviewCache binding by taking a ReviewCacheImpl from its Provider and passing it
 * through ApplicationModule.provideReviewCache. The graph obtains the factory from create and
 * calls get whenever an IReviewCache is injected.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.cache.review_cache.IReviewCache;
import com.sellenia.mobile.data.cache.review_cache.ReviewCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideReviewCacheFactory implements Factory<IReviewCache> {
  private final ApplicationModule module;

  private final Provider<ReviewCacheImpl> reviewCacheProvider;

  public ApplicationModule_ProvideReviewCacheFactory(ApplicationModule module, Provider<ReviewCacheImpl> reviewCacheProvider) {  
    // These checks disappear unless the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert reviewCacheProvider != null;
    this.reviewCacheProvider = reviewCacheProvider;
  }

  @Override 
  public IReviewCache get() {  
    // Every call asks the provider again and reruns the module method, since no value is stored
    // here; a null return raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideReviewCache(reviewCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IReviewCache> create(ApplicationModule module, Provider<ReviewCacheImpl> reviewCacheProvider) {  
    return new ApplicationModule_ProvideReviewCacheFactory(module, reviewCacheProvider);
  }

  /**
   * Direct route to the module method with a given ReviewCacheImpl, bypassing the provider and the
   * null check.
   */
  public static IReviewCache proxyProvideReviewCache(ApplicationModule instance, ReviewCacheImpl reviewCache) {  
    return instance.provideReviewCache(reviewCache);
  }
}
