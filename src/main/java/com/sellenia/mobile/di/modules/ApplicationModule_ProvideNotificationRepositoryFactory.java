/*
 * Supplies a NotificationRepository by giving a NotificationDataRepository from
 * notificationRepositoryProvider to ApplicationModule.provideNotificationRepository. get() refuses
 * a null answer with NullPointerException. create() wraps the constructor, and the static proxy
 * calls the module directly with no check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.NotificationDataRepository;
import com.sellenia.mobile.domain.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  private final Provider<NotificationDataRepository> notificationRepositoryProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(
      ApplicationModule module, Provider<NotificationDataRepository> notificationRepositoryProvider) {
    // Checked only when Java assertions are enabled; with them off, nulls pass through and fail at
    // the first get().
    assert module != null;
    this.module = module;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    // The message names the rule being broken: the module method is not marked @Nullable, so a
    // null from it is treated as an error rather than returned.
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(notificationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(
      ApplicationModule module, Provider<NotificationDataRepository> notificationRepositoryProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(module, notificationRepositoryProvider);
  }

  public static NotificationRepository proxyProvideNotificationRepository(
      ApplicationModule instance, NotificationDataRepository notificationRepository) {
    return instance.provideNotificationRepository(notificationRepository);
  }
}
