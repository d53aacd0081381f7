/*
 * Supplies EventEntityJsonMapper instances for dependency injection. get() builds a mapper with
 * the no-argument constructor, which creates its own Gson, then runs the held members injector on
 * the new object before returning it. create() is the static way to build a factory around that
 * injector, and each get() call returns a separate mapper with its own Gson.
 */
package com.sellenia.mobile.data.entity.mapper.event;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EventEntityJsonMapper_Factory implements Factory<EventEntityJsonMapper> {
    private final MembersInjector<EventEntityJsonMapper> eventEntityJsonMapperMembersInjector;

    public EventEntityJsonMapper_Factory(
            MembersInjector<EventEntityJsonMapper> eventEntityJsonMapperMembersInjector) {
        // The check runs only when JVM assertions are enabled.
        assert eventEntityJsonMapperMembersInjector != null;
        this.eventEntityJsonMapperMembersInjector = eventEntityJsonMapperMembersInjector;
    }

    @Override
    public EventEntityJsonMapper get() {
        return MembersInjectors.injectMembers(
                eventEntityJsonMapperMembersInjector, new EventEntityJsonMapper());
    }

    public static Factory<EventEntityJsonMapper> create(
            MembersInjector<EventEntityJsonMapper> eventEntityJsonMapperMembersInjector) {
        return new EventEntityJsonMapper_Factory(eventEntityJsonMapperMembersInjector);
    }
}
