/*
 * Supplies FilialEntityJsonMapper to Dagger: get() builds a new mapper, runs the stored
 * MembersInjector on it and returns the result. create() makes a new factory for each injector.
 */
package com.sellenia.mobile.data.entity.mapper.filial;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FilialEntityJsonMapper_Factory implements Factory<FilialEntityJsonMapper> {
    private final MembersInjector<FilialEntityJsonMapper> filialEntityJsonMapperMembersInjector;

    public FilialEntityJsonMapper_Factory(MembersInjector<FilialEntityJsonMapper> filialEntityJsonMapperMembersInjector) {
        // This null check is a Java assert, so it runs only when the JVM has assertions enabled.
        assert filialEntityJsonMapperMembersInjector != null;
        this.filialEntityJsonMapperMembersInjector = filialEntityJsonMapperMembersInjector;
    }

    @Override
    public FilialEntityJsonMapper get() {
        return MembersInjectors.injectMembers(filialEntityJsonMapperMembersInjector, new FilialEntityJsonMapper());
    }

    public static Factory<FilialEntityJsonMapper> create(MembersInjector<FilialEntityJsonMapper> filialEntityJsonMapperMembersInjector) {
        return new FilialEntityJsonMapper_Factory(filialEntityJsonMapperMembersInjector);
    }
}
