/*
 * Dagger factory that produces MessageDataRepository objects from providers of the Context, the
 * JSON mapper and the data mapper. create wraps the three providers, and get pulls a value from
 * each and hands them to the repository constructor.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDataRepository_Factory implements Factory<MessageDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;

  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  public MessageDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    // The asserts execute only when assertions are enabled. With them off, a null provider is
    // accepted here and fails with a NullPointerException only when get dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messageEntityJsonMapperProvider != null;
    this.messageEntityJsonMapperProvider = messageEntityJsonMapperProvider;
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
  }

  @Override
  public MessageDataRepository get() {
    // Arguments follow the constructor's order: Context, then JSON mapper, then data mapper. The
    // two mappers are distinct types, so swapping them would not compile.
    return new MessageDataRepository(
        contextProvider.get(),
        messageEntityJsonMapperProvider.get(),
        messageEntityDataMapperProvider.get());
  }

  public static Factory<MessageDataRepository> create(
      Provider<Context> contextProvider,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    return new MessageDataRepository_Factory(
        contextProvider, messageEntityJsonMapperProvider, messageEntityDataMapperProvider);
  }
}
