/*
 * Fills ChatPresenter's field-injected ChatProvider with one call to the provider per injection,
 * writing the package-visible field directly.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.view.provides.ChatProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<ChatProvider> mProvider;

  public ChatPresenter_MembersInjector(Provider<ChatProvider> mProvider) {
    assert mProvider != null;
    this.mProvider = mProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<ChatProvider> mProvider) {
    return new ChatPresenter_MembersInjector(mProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    // Only injectMembers rejects a null instance; the static injectMProvider makes no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProvider = mProvider.get();
  }

  public static void injectMProvider(
      ChatPresenter instance, Provider<ChatProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
