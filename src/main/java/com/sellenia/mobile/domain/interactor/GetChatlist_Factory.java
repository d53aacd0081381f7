/*
 * Builds GetChatlist instances for dependency injection. The constructor stores one members
 * injector and three providers, and each get call reads every provider again, constructs a new
 * GetChatlist from the results, runs the members injector on it and returns it. The static create
 * method only wraps the constructor.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.DialogRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetChatlist_Factory implements Factory<GetChatlist> {
  private final MembersInjector<GetChatlist> getChatlistMembersInjector;
  private final Provider<DialogRepository> dialogRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChatlist_Factory(
      MembersInjector<GetChatlist> getChatlistMembersInjector,
      Provider<DialogRepository> dialogRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails only when get dereferences it.
    assert getChatlistMembersInjector != null;
    this.getChatlistMembersInjector = getChatlistMembersInjector;
    assert dialogRepositoryProvider != null;
    this.dialogRepositoryProvider = dialogRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChatlist get() {
    // injectMembers applies the members injector to the newly built instance and returns that same
    // instance, so the caller receives it already injected.
    return MembersInjectors.injectMembers(
        getChatlistMembersInjector,
        new GetChatlist(
            dialogRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetChatlist> create(
      MembersInjector<GetChatlist> getChatlistMembersInjector,
      Provider<DialogRepository> dialogRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChatlist_Factory(
        getChatlistMembersInjector,
        dialogRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
