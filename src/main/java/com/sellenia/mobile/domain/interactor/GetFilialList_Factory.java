/*
 * Builds GetFilialList instances for Dagger. The static create and the constructor both just store
 * a members injector and three providers. Each get() call draws a FilialRepository, ThreadExecutor
 * and PostExecutionThread from those providers and passes them to the GetFilialList constructor in
 * that order. It then runs the members injector on the new object and returns that same object.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.FilialRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFilialList_Factory implements Factory<GetFilialList> {
  /**
   * Applies any field or method injection to a GetFilialList after its constructor has run;
   * MembersInjectors.injectMembers returns the instance it was given.
   */
  private final MembersInjector<GetFilialList> getFilialListMembersInjector;
  private final Provider<FilialRepository> filialRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFilialList_Factory(
      MembersInjector<GetFilialList> getFilialListMembersInjector,
      Provider<FilialRepository> filialRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only check anything when assertions are enabled for the JVM; otherwise a null
    // argument is stored and fails later, when get() dereferences it.
    assert getFilialListMembersInjector != null;
    this.getFilialListMembersInjector = getFilialListMembersInjector;
    assert filialRepositoryProvider != null;
    this.filialRepositoryProvider = filialRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFilialList get() {
    return MembersInjectors.injectMembers(
        getFilialListMembersInjector,
        new GetFilialList(
            filialRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static counterpart of the constructor, typed as the Factory interface so callers depend only
   * on get().
   */
  public static Factory<GetFilialList> create(
      MembersInjector<GetFilialList> getFilialListMembersInjector,
      Provider<FilialRepository> filialRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFilialList_Factory(
        getFilialListMembersInjector,
        filialRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
