/*
 * Sets ChatFragment's chatPresenter field from a Provider. Each injection calls get() once, so
 * whether fragments share a presenter depends on that provider.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector
    implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public ChatFragment_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ChatPresenter> chatPresenterProvider) {  
      return new ChatFragment_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {  
    // A null fragment fails with NullPointerException, while the static helper below has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chatPresenter = chatPresenterProvider.get();
  }

  public static void injectChatPresenter(ChatFragment instance, Provider<ChatPresenter> chatPresenterProvider) {
    instance.chatPresenter = chatPresenterProvider.get();
  }
}
