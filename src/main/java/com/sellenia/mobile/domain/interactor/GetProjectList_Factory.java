/*
 * Dagger factory for GetProjectList. It keeps a members injector and three providers:
 * ProjectRepository, ThreadExecutor and PostExecutionThread. On each get(), it draws one value
 * from each provider in that order to call the constructor. The injector then completes the
 * object, which is returned.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.ProjectRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetProjectList_Factory implements Factory<GetProjectList> {
  /**
   * Injects fields or methods into every GetProjectList after construction and returns that
   * instance.
   */
  private final MembersInjector<GetProjectList> getProjectListMembersInjector;
  private final Provider<ProjectRepository> projectRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetProjectList_Factory(
      MembersInjector<GetProjectList> getProjectListMembersInjector,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks depend on assertions being enabled; without them, null providers are kept and
    // fail only when get() calls them.
    assert getProjectListMembersInjector != null;
    this.getProjectListMembersInjector = getProjectListMembersInjector;
    assert projectRepositoryProvider != null;
    this.projectRepositoryProvider = projectRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetProjectList get() {
    return MembersInjectors.injectMembers(
        getProjectListMembersInjector,
        new GetProjectList(
            projectRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new GetProjectList_Factory typed as Factory, matching the constructor argument for
   * argument.
   */
  public static Factory<GetProjectList> create(
      MembersInjector<GetProjectList> getProjectListMembersInjector,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetProjectList_Factory(
        getProjectListMembersInjector,
        projectRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
