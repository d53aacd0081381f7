/*
 * Supplies DialogEntityJsonMapper instances for dependency injection. get() builds a mapper with
 * the no-argument constructor, which creates its own Gson, then runs the held members injector on
 * the new object before returning it. create() is the static way to build a factory around that
 * injector, and each get() call returns a separate mapper with its own Gson.
 */
package com.sellenia.mobile.data.entity.mapper.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DialogEntityJsonMapper_Factory implements Factory<DialogEntityJsonMapper> {
    private final MembersInjector<DialogEntityJsonMapper> dialogEntityJsonMapperMembersInjector;

    public DialogEntityJsonMapper_Factory(
            MembersInjector<DialogEntityJsonMapper> dialogEntityJsonMapperMembersInjector) {
        // The check runs only when JVM assertions are enabled.
        assert dialogEntityJsonMapperMembersInjector != null;
        this.dialogEntityJsonMapperMembersInjector = dialogEntityJsonMapperMembersInjector;
    }

    @Override
    public DialogEntityJsonMapper get() {
        return MembersInjectors.injectMembers(
                dialogEntityJsonMapperMembersInjector, new DialogEntityJsonMapper());
    }

    public static Factory<DialogEntityJsonMapper> create(
            MembersInjector<DialogEntityJsonMapper> dialogEntityJsonMapperMembersInjector) {
        return new DialogEntityJsonMapper_Factory(dialogEntityJsonMapperMembersInjector);
    }
}
