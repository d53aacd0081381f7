/*
 * Builds PostUseCase objects for Dagger. Each get() call takes a post repository, a thread
 * executor and a post-execution thread from their providers, builds the use case, and runs the
 * members injector on it. The static create method wraps the four providers in a new factory. The
 * providers are the only state the factory keeps, so each get() call returns a new use case.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PostRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostUseCase_Factory implements Factory<PostUseCase> {
  private final MembersInjector<PostUseCase> postUseCaseMembersInjector;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostUseCase_Factory(
      MembersInjector<PostUseCase> postUseCaseMembersInjector,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here only fire when assertions are enabled; otherwise a null provider fails when
    // get() calls it.
    assert postUseCaseMembersInjector != null;
    this.postUseCaseMembersInjector = postUseCaseMembersInjector;
    assert postRepositoryProvider != null;
    this.postRepositoryProvider = postRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostUseCase get() {
    // The arguments follow the PostUseCase constructor order, with the repository first; member
    // injection runs only after construction has finished.
    return MembersInjectors.injectMembers(
        postUseCaseMembersInjector,
        new PostUseCase(
            postRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<PostUseCase> create(
      MembersInjector<PostUseCase> postUseCaseMembersInjector,
      Provider<PostRepository> postRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostUseCase_Factory(
        postUseCaseMembersInjector,
        postRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
