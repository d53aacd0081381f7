/*
 * Constructs GetPhotoList objects for Dagger. It stores a members injector and providers for
 * PhotoRepository, ThreadExecutor and PostExecutionThread. Each get() fetches one value from each
 * provider in that order, builds a new GetPhotoList, and returns it after the injector has
 * processed it.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PhotoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPhotoList_Factory implements Factory<GetPhotoList> {
  /**
   * Performs post-construction member injection on every GetPhotoList built by get();
   * injectMembers returns the instance it receives.
   */
  private final MembersInjector<GetPhotoList> getPhotoListMembersInjector;
  private final Provider<PhotoRepository> photoRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPhotoList_Factory(
      MembersInjector<GetPhotoList> getPhotoListMembersInjector,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only with assertions enabled; otherwise nulls are stored silently and fail at the
    // first get().
    assert getPhotoListMembersInjector != null;
    this.getPhotoListMembersInjector = getPhotoListMembersInjector;
    assert photoRepositoryProvider != null;
    this.photoRepositoryProvider = photoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPhotoList get() {
    return MembersInjectors.injectMembers(
        getPhotoListMembersInjector,
        new GetPhotoList(
            photoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Equivalent to new GetPhotoList_Factory(...), but typed as Factory.
   */
  public static Factory<GetPhotoList> create(
      MembersInjector<GetPhotoList> getPhotoListMembersInjector,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPhotoList_Factory(
        getPhotoListMembersInjector,
        photoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
