/*
 * Dagger factory for FilialEntityDataMapper: create() returns one shared factory, while each get()
 * call builds a new mapper through its empty constructor.
 */
package com.sellenia.mobile.data.entity.mapper.filial;

import dagger.internal.Factory;

public final class FilialEntityDataMapper_Factory implements Factory<FilialEntityDataMapper> {
    private static final FilialEntityDataMapper_Factory INSTANCE = new FilialEntityDataMapper_Factory();

    @Override
    public FilialEntityDataMapper get() {
        return new FilialEntityDataMapper();
    }

    public static Factory<FilialEntityDataMapper> create() {
        return INSTANCE;
    }
}
