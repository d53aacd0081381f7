/*
 * Produces the ReviewRepository binding: get asks the Provider for a ReviewDataRepository and
 * passes it to ApplicationModule.provideReviewRepository. The create method builds the factory,
 * after which the graph calls get once per request for a ReviewRepository.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.ReviewDataRepository;
import com.sellenia.mobile.domain.repository.ReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideReviewRepositoryFactory implements Factory<ReviewRepository> {
  private final ApplicationModule module;

  private final Provider<ReviewDataRepository> reviewRepositoryProvider;

  public ApplicationModule_ProvideReviewRepositoryFactory(ApplicationModule module, Provider<ReviewDataRepository> reviewRepositoryProvider) {  
    // Assertions guard the arguments only when enabled at run time; otherwise nulls are accepted
    // silently.
    assert module != null;
    this.module = module;
    assert reviewRepositoryProvider != null;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
  }

  @Override 
  public ReviewRepository get() {  
    // The provider is asked again and the module method rerun on each call because the factory
    // holds no instance; a null result makes Preconditions throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideReviewRepository(reviewRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewRepository> create(ApplicationModule module, Provider<ReviewDataRepository> reviewRepositoryProvider) {  
    return new ApplicationModule_ProvideReviewRepositoryFactory(module, reviewRepositoryProvider);
  }

  /**
   * Invokes the module method directly, with no provider lookup and no null check.
   */
  public static ReviewRepository proxyProvideReviewRepository(ApplicationModule instance, ReviewDataRepository reviewRepository) {  
    return instance.provideReviewRepository(reviewRepository);
  }
}
