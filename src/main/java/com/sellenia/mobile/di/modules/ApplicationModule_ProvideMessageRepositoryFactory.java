/*
 * Supplies a MessageRepository by passing a MessageDataRepository from its provider to
 * ApplicationModule.provideMessageRepository. get() throws NullPointerException on a null result.
 * create() builds the factory, and proxyProvideMessageRepository calls the module with a given
 * argument and no null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.MessageDataRepository;
import com.sellenia.mobile.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  private final ApplicationModule module;

  private final Provider<MessageDataRepository> messageDataRepositoryProvider;

  public ApplicationModule_ProvideMessageRepositoryFactory(
      ApplicationModule module, Provider<MessageDataRepository> messageDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert messageDataRepositoryProvider != null;
    this.messageDataRepositoryProvider = messageDataRepositoryProvider;
  }

  /**
   * No instance is kept between calls, so every get() obtains a new argument from the provider and
   * a new result from the module.
   */
  @Override
  public MessageRepository get() {
    return Preconditions.checkNotNull(
        module.provideMessageRepository(messageDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor but typed as Factory<MessageRepository>, so callers see only the
   * interface.
   */
  public static Factory<MessageRepository> create(
      ApplicationModule module, Provider<MessageDataRepository> messageDataRepositoryProvider) {
    return new ApplicationModule_ProvideMessageRepositoryFactory(module, messageDataRepositoryProvider);
  }

  public static MessageRepository proxyProvideMessageRepository(
      ApplicationModule instance, MessageDataRepository messageDataRepository) {
    return instance.provideMessageRepository(messageDataRepository);
  }
}
