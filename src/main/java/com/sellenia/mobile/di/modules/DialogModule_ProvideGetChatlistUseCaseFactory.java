/*
 * Builds the "chatlist" UseCase binding: get takes a GetChatlist from its Provider and passes it
 * through DialogModule.provideGetChatlistUseCase. The graph constructs the factory with create and
 * calls get on each injection.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetChatlist;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogModule_ProvideGetChatlistUseCaseFactory implements Factory<UseCase> {
  private final DialogModule module;

  private final Provider<GetChatlist> getChatlistProvider;

  public DialogModule_ProvideGetChatlistUseCaseFactory(DialogModule module, Provider<GetChatlist> getChatlistProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert getChatlistProvider != null;
    this.getChatlistProvider = getChatlistProvider;
  }

  @Override 
  public UseCase get() {  
    // Each call asks the provider again and reruns the module method, since nothing is cached
    // here; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetChatlistUseCase(getChatlistProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(DialogModule module, Provider<GetChatlist> getChatlistProvider) {  
    return new DialogModule_ProvideGetChatlistUseCaseFactory(module, getChatlistProvider);
  }

  /**
   * Calls the module method with a given GetChatlist, skipping the provider and the null check.
   */
  public static UseCase proxyProvideGetChatlistUseCase(DialogModule instance, GetChatlist GetChatlist) {  
    return instance.provideGetChatlistUseCase(GetChatlist);
  }
}
