/*
 * Provides GetPoolingMessages instances to Dagger. It holds a members injector and providers for
 * the PoolingRepository and the two executors. Each get() asks the providers in constructor order,
 * builds the use case, and runs member injection before returning it. Because the constructor
 * logs, every get() also produces a debug log line.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PoolingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPoolingMessages_Factory implements Factory<GetPoolingMessages> {
  /**
   * Applies member injection to the freshly constructed GetPoolingMessages; the same instance
   * comes back from injectMembers.
   */
  private final MembersInjector<GetPoolingMessages> getPoolingMessagesMembersInjector;
  private final Provider<PoolingRepository> poolingRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPoolingMessages_Factory(
      MembersInjector<GetPoolingMessages> getPoolingMessagesMembersInjector,
      Provider<PoolingRepository> poolingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts are disabled by default, so these checks only guard against nulls when assertions
    // are turned on.
    assert getPoolingMessagesMembersInjector != null;
    this.getPoolingMessagesMembersInjector = getPoolingMessagesMembersInjector;
    assert poolingRepositoryProvider != null;
    this.poolingRepositoryProvider = poolingRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPoolingMessages get() {
    return MembersInjectors.injectMembers(
        getPoolingMessagesMembersInjector,
        new GetPoolingMessages(
            poolingRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static alternative to the constructor that returns the Factory interface.
   */
  public static Factory<GetPoolingMessages> create(
      MembersInjector<GetPoolingMessages> getPoolingMessagesMembersInjector,
      Provider<PoolingRepository> poolingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPoolingMessages_Factory(
        getPoolingMessagesMembersInjector,
        poolingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
