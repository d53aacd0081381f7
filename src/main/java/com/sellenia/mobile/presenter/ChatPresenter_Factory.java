/*
 * Dagger factory that builds a new ChatPresenter on each get. It takes both use cases from their
 * providers in constructor order, chat first and then post, and then runs the members injector to
 * fill the field-injected ChatProvider. The asserts reject null providers only when assertions are
 * enabled.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> chatPresenterMembersInjector;
  private final Provider<UseCase> getChatProvider;
  private final Provider<UseCase> postUseCaseProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<UseCase> getChatProvider,
      Provider<UseCase> postUseCaseProvider) {
    assert chatPresenterMembersInjector != null;
    this.chatPresenterMembersInjector = chatPresenterMembersInjector;
    assert getChatProvider != null;
    this.getChatProvider = getChatProvider;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  @Override
  public ChatPresenter get() {
    // Members are injected after construction, so mProvider is still null while the constructor
    // runs.
    return MembersInjectors.injectMembers(
        chatPresenterMembersInjector,
        new ChatPresenter(getChatProvider.get(), postUseCaseProvider.get()));
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> chatPresenterMembersInjector,
      Provider<UseCase> getChatProvider,
      Provider<UseCase> postUseCaseProvider) {
    return new ChatPresenter_Factory(
        chatPresenterMembersInjector, getChatProvider, postUseCaseProvider);
  }
}
