/*
 * Sets DialogDataMapper's messageDataMapper field from a Dagger provider, either through
 * injectMembers on a whole instance or through the static injectMessageDataMapper helper.
 */
package com.sellenia.mobile.mapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogDataMapper_MembersInjector implements MembersInjector<DialogDataMapper> {
  private final Provider<MessageDataMapper> messageDataMapperProvider;

  public DialogDataMapper_MembersInjector(Provider<MessageDataMapper> messageDataMapperProvider) {
    assert messageDataMapperProvider != null;
    this.messageDataMapperProvider = messageDataMapperProvider;
  }

  public static MembersInjector<DialogDataMapper> create(Provider<MessageDataMapper> messageDataMapperProvider) {
    return new DialogDataMapper_MembersInjector(messageDataMapperProvider);
  }

  @Override
  public void injectMembers(DialogDataMapper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on every injection; whether the same mapper comes back depends on
    // the provider's scope.
    instance.messageDataMapper = messageDataMapperProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails with a plain
   * NullPointerException on assignment.
   */
  public static void injectMessageDataMapper(DialogDataMapper instance, Provider<MessageDataMapper> messageDataMapperProvider) {
    instance.messageDataMapper = messageDataMapperProvider.get();
  }
}
