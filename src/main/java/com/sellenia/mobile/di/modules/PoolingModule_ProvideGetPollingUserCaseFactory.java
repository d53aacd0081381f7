/*
 * Serves the "pooling_messages" UseCase binding: get asks the Provider for a GetPoolingMessages
 * and passes it through PoolingModule.provideGetPollingUserCase. The create method builds the
 * factory, and the graph calls get on each injection of that name.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetPoolingMessages;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoolingModule_ProvideGetPollingUserCaseFactory implements Factory<UseCase> {
  private final PoolingModule module;

  private final Provider<GetPoolingMessages> getPoolingMessagesProvider;

  public PoolingModule_ProvideGetPollingUserCaseFactory(PoolingModule module, Provider<GetPoolingMessages> getPoolingMessagesProvider) {  
    // These checks only fire when assertions are enabled; otherwise a null is stored without
    // complaint.
    assert module != null;
    this.module = module;
    assert getPoolingMessagesProvider != null;
    this.getPoolingMessagesProvider = getPoolingMessagesProvider;
  }

  @Override 
  public UseCase get() {  
    // The factory keeps no result, so each call asks the provider again and reruns the module
    // method; a null return makes Preconditions throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetPollingUserCase(getPoolingMessagesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(PoolingModule module, Provider<GetPoolingMessages> getPoolingMessagesProvider) {  
    return new PoolingModule_ProvideGetPollingUserCaseFactory(module, getPoolingMessagesProvider);
  }

  /**
   * Invokes the module method directly on a supplied GetPoolingMessages, skipping both the
   * provider and the null check.
   */
  public static UseCase proxyProvideGetPollingUserCase(PoolingModule instance, GetPoolingMessages getPoolingMessages) {  
    return instance.provideGetPollingUserCase(getPoolingMessages);
  }
}
