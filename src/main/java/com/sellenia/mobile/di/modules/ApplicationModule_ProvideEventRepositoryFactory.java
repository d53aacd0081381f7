/*
 * Supplies an EventRepository by passing an EventDataRepository to
 * ApplicationModule.provideEventRepository. get() takes the argument from eventRepositoryProvider,
 * calls the module and throws NullPointerException with a fixed message if the result is null.
 * create() wraps the constructor, and the static proxy calls the module with a caller-supplied
 * argument and no check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.EventDataRepository;
import com.sellenia.mobile.domain.repository.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEventRepositoryFactory implements Factory<EventRepository> {
  private final ApplicationModule module;

  private final Provider<EventDataRepository> eventRepositoryProvider;

  public ApplicationModule_ProvideEventRepositoryFactory(
      ApplicationModule module, Provider<EventDataRepository> eventRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert eventRepositoryProvider != null;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Nothing is cached here: two get() calls consult the provider and the module twice. Whether
   * callers share one EventRepository depends on how those are scoped.
   */
  @Override
  public EventRepository get() {
    return Preconditions.checkNotNull(
        module.provideEventRepository(eventRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventRepository> create(
      ApplicationModule module, Provider<EventDataRepository> eventRepositoryProvider) {
    return new ApplicationModule_ProvideEventRepositoryFactory(module, eventRepositoryProvider);
  }

  public static EventRepository proxyProvideEventRepository(
      ApplicationModule instance, EventDataRepository eventRepository) {
    return instance.provideEventRepository(eventRepository);
  }
}
