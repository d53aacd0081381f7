/*
 * Creates ChatlistPresenter instances for Dagger. Each get call builds the presenter with a use
 * case taken from the provider, then passes it to the members injector, which fills its injected
 * field. The static create method builds the factory, and the constructor rejects null
 * dependencies only when assertions are enabled.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatlistPresenter_Factory implements Factory<ChatlistPresenter> {
  private final MembersInjector<ChatlistPresenter> chatlistPresenterMembersInjector;
  private final Provider<UseCase> getChatlistProvider;

  public ChatlistPresenter_Factory(
      MembersInjector<ChatlistPresenter> chatlistPresenterMembersInjector,
      Provider<UseCase> getChatlistProvider) {
    assert chatlistPresenterMembersInjector != null;
    this.chatlistPresenterMembersInjector = chatlistPresenterMembersInjector;
    assert getChatlistProvider != null;
    this.getChatlistProvider = getChatlistProvider;
  }

  @Override
  public ChatlistPresenter get() {
    // Constructor injection happens first and field injection second, so mDialogDataMapper is set
    // before the presenter is returned.
    return MembersInjectors.injectMembers(
        chatlistPresenterMembersInjector, new ChatlistPresenter(getChatlistProvider.get()));
  }

  public static Factory<ChatlistPresenter> create(
      MembersInjector<ChatlistPresenter> chatlistPresenterMembersInjector,
      Provider<UseCase> getChatlistProvider) {
    return new ChatlistPresenter_Factory(chatlistPresenterMembersInjector, getChatlistProvider);
  }
}
