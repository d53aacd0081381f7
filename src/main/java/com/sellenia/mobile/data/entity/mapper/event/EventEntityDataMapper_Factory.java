/*
 * Supplies a new EventEntityDataMapper on each get() without member injection, and create() always
 * returns the one shared static factory.
 */
package com.sellenia.mobile.data.entity.mapper.event;

import dagger.internal.Factory;

public final class EventEntityDataMapper_Factory implements Factory<EventEntityDataMapper> {
    private static final EventEntityDataMapper_Factory INSTANCE = new EventEntityDataMapper_Factory();

    @Override
    public EventEntityDataMapper get() {
        return new EventEntityDataMapper();
    }

    public static Factory<EventEntityDataMapper> create() {
        return INSTANCE;
    }
}
