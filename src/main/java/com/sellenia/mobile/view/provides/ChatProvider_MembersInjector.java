/*
 * Fills ChatProvider's MessageDataMapper field from a provider, either through injectMembers on an
 * instance or through the static injectMMessageDataMapper helper.
 */
package com.sellenia.mobile.view.provides;

import com.sellenia.mobile.mapper.MessageDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatProvider_MembersInjector implements MembersInjector<ChatProvider> {
  private final Provider<MessageDataMapper> mMessageDataMapperProvider;

  public ChatProvider_MembersInjector(Provider<MessageDataMapper> mMessageDataMapperProvider) {
    assert mMessageDataMapperProvider != null;
    this.mMessageDataMapperProvider = mMessageDataMapperProvider;
  }

  public static MembersInjector<ChatProvider> create(Provider<MessageDataMapper> mMessageDataMapperProvider) {
      return new ChatProvider_MembersInjector(mMessageDataMapperProvider);
  }

  @Override
  public void injectMembers(ChatProvider instance) {
    // A null instance is rejected with a NullPointerException that carries its own message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageDataMapper = mMessageDataMapperProvider.get();
  }

  /**
   * Unlike injectMembers, this sets the field without checking the instance, so a null instance
   * throws on the field write.
   */
  public static void injectMMessageDataMapper(ChatProvider instance, Provider<MessageDataMapper> mMessageDataMapperProvider) {
    instance.mMessageDataMapper = mMessageDataMapperProvider.get();
  }
}
