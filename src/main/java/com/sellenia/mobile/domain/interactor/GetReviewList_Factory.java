/*
 * Builds GetReviewList objects for Dagger. Each get() call asks the three providers for a review
 * repository, a thread executor and a post-execution thread, builds the use case from them, and
 * then runs the members injector on it before returning it. The static create method wraps the
 * four providers in a new factory. The factory keeps no state beyond those providers, so every
 * get() call returns a new use case.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.ReviewRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetReviewList_Factory implements Factory<GetReviewList> {
  private final MembersInjector<GetReviewList> getReviewListMembersInjector;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetReviewList_Factory(
      MembersInjector<GetReviewList> getReviewListMembersInjector,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java asserts run only when the JVM enables assertions, so in a normal run a null provider is
    // stored here and fails later, inside get().
    assert getReviewListMembersInjector != null;
    this.getReviewListMembersInjector = getReviewListMembersInjector;
    assert reviewRepositoryProvider != null;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetReviewList get() {
    // The object is built first and member injection runs second, so nothing the members injector
    // sets can be seen inside the GetReviewList constructor.
    return MembersInjectors.injectMembers(
        getReviewListMembersInjector,
        new GetReviewList(
            reviewRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetReviewList> create(
      MembersInjector<GetReviewList> getReviewListMembersInjector,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetReviewList_Factory(
        getReviewListMembersInjector,
        reviewRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
