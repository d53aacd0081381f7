/*
 * Builds GetCommon instances for dependency injection. The constructor stores a members injector
 * and three providers, and each get call reads every provider again, builds a new GetCommon and
 * runs member injection on it before returning it. Its provider order differs from the other
 * factories here: executor, post-execution thread, then repository, matching the GetCommon
 * constructor. create only wraps the constructor.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.GetCommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCommon_Factory implements Factory<GetCommon> {
  private final MembersInjector<GetCommon> getCommonMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<GetCommonRepository> getCommonRepositoryProvider;

  public GetCommon_Factory(
      MembersInjector<GetCommon> getCommonMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GetCommonRepository> getCommonRepositoryProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is stored and fails only
    // when get dereferences it.
    assert getCommonMembersInjector != null;
    this.getCommonMembersInjector = getCommonMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert getCommonRepositoryProvider != null;
    this.getCommonRepositoryProvider = getCommonRepositoryProvider;
  }

  @Override
  public GetCommon get() {
    // The argument order here must follow the GetCommon constructor, which puts the repository
    // last; the members injector then works on that instance, which is returned.
    return MembersInjectors.injectMembers(
        getCommonMembersInjector,
        new GetCommon(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            getCommonRepositoryProvider.get()));
  }

  public static Factory<GetCommon> create(
      MembersInjector<GetCommon> getCommonMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GetCommonRepository> getCommonRepositoryProvider) {
    return new GetCommon_Factory(
        getCommonMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        getCommonRepositoryProvider);
  }
}
