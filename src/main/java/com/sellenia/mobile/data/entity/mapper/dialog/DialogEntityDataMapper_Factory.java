/*
 * Supplies DialogEntityDataMapper instances for dependency injection. get() builds a mapper with
 * the no-argument constructor, then runs the held members injector on it, so the message mapper
 * field is set before the instance is returned. create() is the static way to build a factory
 * around that injector, and each get() call returns a new object.
 */
package com.sellenia.mobile.data.entity.mapper.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DialogEntityDataMapper_Factory implements Factory<DialogEntityDataMapper> {
    private final MembersInjector<DialogEntityDataMapper> dialogEntityDataMapperMembersInjector;

    public DialogEntityDataMapper_Factory(
            MembersInjector<DialogEntityDataMapper> dialogEntityDataMapperMembersInjector) {
        // The check runs only when JVM assertions are enabled.
        assert dialogEntityDataMapperMembersInjector != null;
        this.dialogEntityDataMapperMembersInjector = dialogEntityDataMapperMembersInjector;
    }

    @Override
    public DialogEntityDataMapper get() {
        return MembersInjectors.injectMembers(
                dialogEntityDataMapperMembersInjector, new DialogEntityDataMapper());
    }

    public static Factory<DialogEntityDataMapper> create(
            MembersInjector<DialogEntityDataMapper> dialogEntityDataMapperMembersInjector) {
        return new DialogEntityDataMapper_Factory(dialogEntityDataMapperMembersInjector);
    }
}
