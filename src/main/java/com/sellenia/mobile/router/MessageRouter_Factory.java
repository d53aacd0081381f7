/*
 * Dagger factory for MessageRouter. It can call the router's package-private constructor because
 * both sit in the same package. Each get() builds a new router and runs the stored members
 * injector over it before returning it. create() wraps an injector in a new factory.
 */
package com.sellenia.mobile.router;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageRouter_Factory implements Factory<MessageRouter> {
  private final MembersInjector<MessageRouter> messageRouterMembersInjector;

  public MessageRouter_Factory(MembersInjector<MessageRouter> messageRouterMembersInjector) {
    // The null check applies only when assertions are enabled at runtime.
    assert messageRouterMembersInjector != null;
    this.messageRouterMembersInjector = messageRouterMembersInjector;
  }

  @Override
  public MessageRouter get() {
    return MembersInjectors.injectMembers(
        messageRouterMembersInjector, new MessageRouter());
  }

  public static Factory<MessageRouter> create(
      MembersInjector<MessageRouter> messageRouterMembersInjector) {
    return new MessageRouter_Factory(messageRouterMembersInjector);
  }
}
