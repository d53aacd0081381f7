/*
 * Builds GetEventList instances for dependency injection. The constructor keeps a members injector
 * and providers for the event repository, thread executor and post-execution thread. Each get call
 * reads all three providers again, constructs a new GetEventList, runs the members injector on it
 * and returns that object; create only wraps the constructor.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.EventRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEventList_Factory implements Factory<GetEventList> {
  private final MembersInjector<GetEventList> getEventListMembersInjector;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetEventList_Factory(
      MembersInjector<GetEventList> getEventListMembersInjector,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts act only when the JVM runs with assertions enabled; without them a null argument
    // is stored silently and fails when get reaches it.
    assert getEventListMembersInjector != null;
    this.getEventListMembersInjector = getEventListMembersInjector;
    assert eventRepositoryProvider != null;
    this.eventRepositoryProvider = eventRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetEventList get() {
    // The repository is passed first, then executor and post-execution thread, following the
    // GetEventList constructor; injectMembers returns the same instance after injecting it.
    return MembersInjectors.injectMembers(
        getEventListMembersInjector,
        new GetEventList(
            eventRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetEventList> create(
      MembersInjector<GetEventList> getEventListMembersInjector,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetEventList_Factory(
        getEventListMembersInjector,
        eventRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
