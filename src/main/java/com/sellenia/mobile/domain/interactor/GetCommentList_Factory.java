/*
 * Builds GetCommentList instances for dependency injection. It stores a members injector plus
 * providers for the comment repository, thread executor and post-execution thread, and reads the
 * providers only inside get. Each get call therefore fetches fresh provider values, passes them to
 * the GetCommentList constructor in that order, and runs member injection before returning. create
 * is a static shortcut to the constructor.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.CommentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCommentList_Factory implements Factory<GetCommentList> {
  private final MembersInjector<GetCommentList> getCommentListMembersInjector;
  private final Provider<CommentRepository> commentRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCommentList_Factory(
      MembersInjector<GetCommentList> getCommentListMembersInjector,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here depend on the JVM's assertion flag; with assertions disabled a null
    // provider is kept and only fails when get calls it.
    assert getCommentListMembersInjector != null;
    this.getCommentListMembersInjector = getCommentListMembersInjector;
    assert commentRepositoryProvider != null;
    this.commentRepositoryProvider = commentRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCommentList get() {
    // Constructor arguments are fetched in repository, executor, post-thread order to match the
    // GetCommentList constructor; the members injector then works on that new object, and the same
    // object is returned.
    return MembersInjectors.injectMembers(
        getCommentListMembersInjector,
        new GetCommentList(
            commentRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetCommentList> create(
      MembersInjector<GetCommentList> getCommentListMembersInjector,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCommentList_Factory(
        getCommentListMembersInjector,
        commentRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
