/*
 * Dagger factory for GetNotifications. It keeps a members injector and three providers, set
 * through either the public constructor or the static create. Each get() pulls a
 * NotificationRepository, ThreadExecutor and PostExecutionThread, in that order, to construct a
 * new GetNotifications. It then lets the injector perform member injection on the object before
 * returning it.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotifications_Factory implements Factory<GetNotifications> {
  /**
   * Completes injection of each GetNotifications after construction and returns that same object
   * to get().
   */
  private final MembersInjector<GetNotifications> getNotificationsMembersInjector;
  private final Provider<NotificationRepository> notificationRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotifications_Factory(
      MembersInjector<GetNotifications> getNotificationsMembersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java asserts are skipped unless assertions are enabled, so in normal runs a null provider
    // passes through unchecked.
    assert getNotificationsMembersInjector != null;
    this.getNotificationsMembersInjector = getNotificationsMembersInjector;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetNotifications get() {
    return MembersInjectors.injectMembers(
        getNotificationsMembersInjector,
        new GetNotifications(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor that exposes only the Factory type.
   */
  public static Factory<GetNotifications> create(
      MembersInjector<GetNotifications> getNotificationsMembersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetNotifications_Factory(
        getNotificationsMembersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
