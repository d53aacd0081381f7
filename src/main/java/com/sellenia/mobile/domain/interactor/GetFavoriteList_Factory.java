/*
 * Builds GetFavoriteList instances for dependency injection. The constructor stores a members
 * injector with providers for the favorite repository, thread executor and post-execution thread.
 * Each get call pulls fresh values from all three providers, creates a new GetFavoriteList,
 * injects its members and returns it. create is a static shortcut that forwards its four arguments
 * to the constructor in the same order.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFavoriteList_Factory implements Factory<GetFavoriteList> {
  private final MembersInjector<GetFavoriteList> getFavoriteListMembersInjector;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFavoriteList_Factory(
      MembersInjector<GetFavoriteList> getFavoriteListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert checks for null only when assertions are enabled; with them off, a null provider
    // is stored and fails later inside get.
    assert getFavoriteListMembersInjector != null;
    this.getFavoriteListMembersInjector = getFavoriteListMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFavoriteList get() {
    // Values are fetched in repository, executor, post-thread order to match the GetFavoriteList
    // constructor; injectMembers then injects the new object and returns that same object.
    return MembersInjectors.injectMembers(
        getFavoriteListMembersInjector,
        new GetFavoriteList(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetFavoriteList> create(
      MembersInjector<GetFavoriteList> getFavoriteListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFavoriteList_Factory(
        getFavoriteListMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
