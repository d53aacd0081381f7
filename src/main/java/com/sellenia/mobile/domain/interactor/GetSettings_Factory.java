/*
 * Builds GetSettings objects for Dagger. Each get() call takes an executor, a post-execution
 * thread and a settings repository from their providers, builds the use case, and runs the members
 * injector on the result. The static create method wraps the four providers in a new factory. The
 * providers are the only state, so each get() call returns a new use case.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSettings_Factory implements Factory<GetSettings> {
  private final MembersInjector<GetSettings> getSettingsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Despite its name, this provider supplies the SettingsRepository, which is passed as the third
   * GetSettings constructor argument.
   */
  private final Provider<SettingsRepository> reviewRepositoryProvider;

  public GetSettings_Factory(
      MembersInjector<GetSettings> getSettingsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SettingsRepository> reviewRepositoryProvider) {
    // These asserts only check for null when assertions are enabled; otherwise a null provider
    // shows up later as a failure inside get().
    assert getSettingsMembersInjector != null;
    this.getSettingsMembersInjector = getSettingsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert reviewRepositoryProvider != null;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
  }

  @Override
  public GetSettings get() {
    // The argument order matches the GetSettings constructor (executor, post thread, repository),
    // which differs from the order GetReviewList uses; if the arguments are swapped the call no
    // longer compiles.
    return MembersInjectors.injectMembers(
        getSettingsMembersInjector,
        new GetSettings(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            reviewRepositoryProvider.get()));
  }

  public static Factory<GetSettings> create(
      MembersInjector<GetSettings> getSettingsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SettingsRepository> reviewRepositoryProvider) {
    return new GetSettings_Factory(
        getSettingsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        reviewRepositoryProvider);
  }
}
