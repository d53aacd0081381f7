/*
 * Backs the "post_use_case" UseCase binding: get takes a PostUseCase from its Provider and hands
 * it to MessageModule.providepostUseCase. The create method constructs the factory, and the graph
 * calls get once per injection.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvidepostUseCaseFactory implements Factory<UseCase> {
  private final MessageModule module;

  private final Provider<PostUseCase> postUseCaseProvider;

  public MessageModule_ProvidepostUseCaseFactory(MessageModule module, Provider<PostUseCase> postUseCaseProvider) {  
    // These checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  @Override 
  public UseCase get() {  
    // Each call asks the provider again and reruns the module method because nothing is stored
    // here; if the module returns null, Preconditions throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providepostUseCase(postUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(MessageModule module, Provider<PostUseCase> postUseCaseProvider) {  
    return new MessageModule_ProvidepostUseCaseFactory(module, postUseCaseProvider);
  }

  /**
   * Same module call as get, but with the argument given directly and no null check.
   */
  public static UseCase proxyProvidepostUseCase(MessageModule instance, PostUseCase postUseCase) {  
    return instance.providepostUseCase(postUseCase);
  }
}
