/*
 * Fills the messageEntityDataMapper field of a DialogEntityDataMapper from a provider. The factory
 * calls injectMembers() right after construction. The static injectMessageEntityDataMapper makes
 * the same assignment for a caller that holds its own instance and provider. Each injection calls
 * provider.get() once, so whether mappers share one message mapper depends on what the provider
 * returns.
 */
package com.sellenia.mobile.data.entity.mapper.dialog;

import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogEntityDataMapper_MembersInjector implements MembersInjector<DialogEntityDataMapper> {
    private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

    public DialogEntityDataMapper_MembersInjector(
            Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
        // The check runs only when JVM assertions are enabled.
        assert messageEntityDataMapperProvider != null;
        this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
    }

    public static MembersInjector<DialogEntityDataMapper> create(
            Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
        return new DialogEntityDataMapper_MembersInjector(messageEntityDataMapperProvider);
    }

    @Override
    public void injectMembers(DialogEntityDataMapper instance) {
        if (instance == null) {
            // A null instance is rejected with an explicit message instead of failing at the field
            // write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
    }

    public static void injectMessageEntityDataMapper(
            DialogEntityDataMapper instance,
            Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
        // This path has no null check on instance, so a null instance throws at this assignment.
        instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
    }
}
