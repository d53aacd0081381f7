/*
 * Builds GetRequestCase instances for Dagger from a members injector and three providers. The
 * providers are stored and called in a different order from the sibling factories: thread
 * executor, post-execution thread, then GetRepository. This matches GetRequestCase's constructor.
 * Each get() constructs a new instance and runs member injection on it before returning.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.GetRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRequestCase_Factory implements Factory<GetRequestCase> {
  /**
   * Performs member injection on each new GetRequestCase; injectMembers returns the instance it
   * was given.
   */
  private final MembersInjector<GetRequestCase> getRequestCaseMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<GetRepository> getRepositoryProvider;

  public GetRequestCase_Factory(
      MembersInjector<GetRequestCase> getRequestCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GetRepository> getRepositoryProvider) {
    // Only active when assertions are enabled; otherwise a null provider goes unnoticed until
    // get().
    assert getRequestCaseMembersInjector != null;
    this.getRequestCaseMembersInjector = getRequestCaseMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert getRepositoryProvider != null;
    this.getRepositoryProvider = getRepositoryProvider;
  }

  @Override
  public GetRequestCase get() {
    return MembersInjectors.injectMembers(
        getRequestCaseMembersInjector,
        new GetRequestCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            getRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, with the same parameter order and a Factory return type.
   */
  public static Factory<GetRequestCase> create(
      MembersInjector<GetRequestCase> getRequestCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GetRepository> getRepositoryProvider) {
    return new GetRequestCase_Factory(
        getRequestCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        getRepositoryProvider);
  }
}
