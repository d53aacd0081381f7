/*
 * Supplies GetMessages instances to Dagger from a members injector plus providers for the
 * repository and both executors. On each get(), the three providers are asked in constructor
 * order: repository, thread executor, post-execution thread. The injector then completes the new
 * object, which is returned.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMessages_Factory implements Factory<GetMessages> {
  /**
   * Finishes injection of the GetMessages built in get(); injectMembers hands back the same
   * instance, so get() can return the call's result directly.
   */
  private final MembersInjector<GetMessages> getMessagesMembersInjector;
  private final Provider<MessageRepository> dialogRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetMessages_Factory(
      MembersInjector<GetMessages> getMessagesMembersInjector,
      Provider<MessageRepository> dialogRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here apply only with assertions enabled; without them, a null provider is
    // accepted and surfaces as a NullPointerException on the first get().
    assert getMessagesMembersInjector != null;
    this.getMessagesMembersInjector = getMessagesMembersInjector;
    assert dialogRepositoryProvider != null;
    this.dialogRepositoryProvider = dialogRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetMessages get() {
    return MembersInjectors.injectMembers(
        getMessagesMembersInjector,
        new GetMessages(
            dialogRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Same as calling the constructor, but returns the Factory interface type.
   */
  public static Factory<GetMessages> create(
      MembersInjector<GetMessages> getMessagesMembersInjector,
      Provider<MessageRepository> dialogRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetMessages_Factory(
        getMessagesMembersInjector,
        dialogRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
