/*
 * Dagger factory for MessageEntityJsonMapper. Each get() builds a new mapper, applies the members
 * injector passed to the constructor, and returns the injected instance, so no two calls share a
 * mapper.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageEntityJsonMapper_Factory
    implements Factory<MessageEntityJsonMapper> {
  private final MembersInjector<MessageEntityJsonMapper>
      messageEntityJsonMapperMembersInjector;

  public MessageEntityJsonMapper_Factory(
      MembersInjector<MessageEntityJsonMapper> messageEntityJsonMapperMembersInjector) {
    // This is checked only when assertions are enabled. With assertions off, a null injector is
    // stored as is.
    assert messageEntityJsonMapperMembersInjector != null;
    this.messageEntityJsonMapperMembersInjector = messageEntityJsonMapperMembersInjector;
  }

  @Override
  public MessageEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        messageEntityJsonMapperMembersInjector, new MessageEntityJsonMapper());
  }

  /**
   * Creates a new factory bound to the given injector on every call.
   */
  public static Factory<MessageEntityJsonMapper> create(
      MembersInjector<MessageEntityJsonMapper> messageEntityJsonMapperMembersInjector) {
    return new MessageEntityJsonMapper_Factory(messageEntityJsonMapperMembersInjector);
  }
}
