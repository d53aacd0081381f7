/*
 * Creates GetUserList instances for Dagger. create wraps a members injector and three providers in
 * a factory. Each get() asks every provider for a value, calls the GetUserList constructor, and
 * then runs the members injector on the new object before returning it. Nothing is cached here, so
 * every get() yields a new GetUserList unless a caller wraps the factory in a scoping provider.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.CommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserList_Factory implements Factory<GetUserList> {
  private final MembersInjector<GetUserList> getUserListMembersInjector;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserList_Factory(
      MembersInjector<GetUserList> getUserListMembersInjector,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null argument is stored
    // and fails later, at the first get().
    assert getUserListMembersInjector != null;
    this.getUserListMembersInjector = getUserListMembersInjector;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserList get() {
    // Constructor injection happens first and member injection second, so injected fields are only
    // set after the constructor has finished. injectMembers hands back the same object it was
    // given.
    return MembersInjectors.injectMembers(
        getUserListMembersInjector,
        new GetUserList(
            commonRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the factory typed as
   * Factory<GetUserList>.
   */
  public static Factory<GetUserList> create(
      MembersInjector<GetUserList> getUserListMembersInjector,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserList_Factory(
        getUserListMembersInjector,
        commonRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
