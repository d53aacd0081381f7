/*
 * Backs the "chat" UseCase binding: get takes a GetMessages from its Provider and passes it to
 * MessageModule.provideGetUseCase. The graph builds the factory through create and then calls get
 * for each injection.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetMessages;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvideGetUseCaseFactory implements Factory<UseCase> {
  private final MessageModule module;

  private final Provider<GetMessages> getMessagesProvider;

  public MessageModule_ProvideGetUseCaseFactory(MessageModule module, Provider<GetMessages> getMessagesProvider) {  
    // Effective only with assertions enabled.
    assert module != null;
    this.module = module;
    assert getMessagesProvider != null;
    this.getMessagesProvider = getMessagesProvider;
  }

  @Override 
  public UseCase get() {  
    // The provider is read again and the module method rerun on each call, since no value is kept;
    // a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetUseCase(getMessagesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(MessageModule module, Provider<GetMessages> getMessagesProvider) {  
    return new MessageModule_ProvideGetUseCaseFactory(module, getMessagesProvider);
  }

  /**
   * Calls the module method directly, bypassing the provider and the null check.
   */
  public static UseCase proxyProvideGetUseCase(MessageModule instance, GetMessages getMessages) {  
    return instance.provideGetUseCase(getMessages);
  }
}
