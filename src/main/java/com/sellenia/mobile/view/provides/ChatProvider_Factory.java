/*
 * Supplies ChatProvider instances for Dagger. Each get call builds a new provider with the Context
 * from contextProvider, then runs the members injector to fill its MessageDataMapper field.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatProvider_Factory implements Factory<ChatProvider> {
  private final MembersInjector<ChatProvider> chatProviderMembersInjector;
  private final Provider<Context> contextProvider;

  public ChatProvider_Factory(
      MembersInjector<ChatProvider> chatProviderMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert chatProviderMembersInjector != null;
    this.chatProviderMembersInjector = chatProviderMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatProvider get() {
    return MembersInjectors.injectMembers(chatProviderMembersInjector, new ChatProvider(contextProvider.get()));
  }

  public static Factory<ChatProvider> create(
      MembersInjector<ChatProvider> chatProviderMembersInjector,
      Provider<Context> contextProvider) {
    return new ChatProvider_Factory(chatProviderMembersInjector, contextProvider);
  }
}
