/*
 * Dagger factory returning a new MessageEntityDataMapper on each get(), with no members injection.
 * create() always returns the same static factory.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import dagger.internal.Factory;

public final class MessageEntityDataMapper_Factory
    implements Factory<MessageEntityDataMapper> {
  private static final MessageEntityDataMapper_Factory INSTANCE =
      new MessageEntityDataMapper_Factory();

  @Override
  public MessageEntityDataMapper get() {
    return new MessageEntityDataMapper();
  }

  public static Factory<MessageEntityDataMapper> create() {
    return INSTANCE;
  }
}
