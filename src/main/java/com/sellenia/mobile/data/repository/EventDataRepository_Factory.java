/*
 * Builds EventDataRepository objects for Dagger from three providers: a Context, an
 * EventEntityDataMapper and an EventEntityJsonMapper. The constructor stores the providers. Each
 * get() call asks all three providers again and passes their results to the repository
 * constructor, so whether repositories share dependencies depends on how those providers are
 * scoped. create() wraps the three providers in a new factory, and newEventDataRepository() skips
 * the providers for callers that already hold the dependencies.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.event.EventEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDataRepository_Factory implements Factory<EventDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEntityDataMapper> eventEntityDataMapperProvider;

  private final Provider<EventEntityJsonMapper> eventEntityJsonMapperProvider;

  public EventDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<EventEntityDataMapper> eventEntityDataMapperProvider,
      Provider<EventEntityJsonMapper> eventEntityJsonMapperProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // here and fails later with a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventEntityDataMapperProvider != null;
    this.eventEntityDataMapperProvider = eventEntityDataMapperProvider;
    assert eventEntityJsonMapperProvider != null;
    this.eventEntityJsonMapperProvider = eventEntityJsonMapperProvider;
  }

  @Override
  public EventDataRepository get() {
    // The argument order must match the repository constructor: context, then the data mapper,
    // then the JSON mapper.
    return new EventDataRepository(
        contextProvider.get(),
        eventEntityDataMapperProvider.get(),
        eventEntityJsonMapperProvider.get());
  }

  public static Factory<EventDataRepository> create(
      Provider<Context> contextProvider,
      Provider<EventEntityDataMapper> eventEntityDataMapperProvider,
      Provider<EventEntityJsonMapper> eventEntityJsonMapperProvider) {
    return new EventDataRepository_Factory(
        contextProvider, eventEntityDataMapperProvider, eventEntityJsonMapperProvider);
  }

  /** Proxies {@link EventDataRepository#EventDataRepository(Context,
   * EventEntityDataMapper,EventEntityJsonMapper)}. */
  public static EventDataRepository newEventDataRepository(
      Context context,
      EventEntityDataMapper eventEntityDataMapper,
      EventEntityJsonMapper eventEntityJsonMapper) {
    // No provider is consulted here, so the caller supplies dependencies that are already built.
    return new EventDataRepository(context, eventEntityDataMapper, eventEntityJsonMapper);
  }
}
