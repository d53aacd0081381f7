/*
 * Supplies MessageDataMapper instances to Dagger: create() hands out one shared, stateless factory
 * object, and each get() builds a new mapper, with no dependencies to inject.
 */
package com.sellenia.mobile.mapper;

import dagger.internal.Factory;

public final class MessageDataMapper_Factory implements Factory<MessageDataMapper> {
  private static final MessageDataMapper_Factory INSTANCE = new MessageDataMapper_Factory();

  @Override
  public MessageDataMapper get() {
    return new MessageDataMapper();
  }

  public static Factory<MessageDataMapper> create() {
    return INSTANCE;
  }

  /** Proxies {@link MessageDataMapper#MessageDataMapper()}. */
  public static MessageDataMapper newMessageDataMapper() {
    return new MessageDataMapper();
  }
}
