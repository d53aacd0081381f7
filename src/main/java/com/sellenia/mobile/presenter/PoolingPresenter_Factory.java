/*
 * Builds PoolingPresenter instances for Dagger in two steps: get constructs the presenter with a
 * UseCase from the provider, then passes it through the members injector, which fills the injected
 * fields, before returning it. create just bundles the injector and provider into a new factory.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PoolingPresenter_Factory implements Factory<PoolingPresenter> {
  private final MembersInjector<PoolingPresenter> poolingPresenterMembersInjector;
  private final Provider<UseCase> getPoolingMessagesProvider;

  public PoolingPresenter_Factory(MembersInjector<PoolingPresenter> poolingPresenterMembersInjector, Provider<UseCase> getPoolingMessagesProvider) {  
    assert poolingPresenterMembersInjector != null;
    this.poolingPresenterMembersInjector = poolingPresenterMembersInjector;
    assert getPoolingMessagesProvider != null;
    this.getPoolingMessagesProvider = getPoolingMessagesProvider;
  }

  @Override
  public PoolingPresenter get() {  
    // Field injection has to follow construction because the constructor only takes the use case;
    // without it the presenter would have a null mapper and context.
    return MembersInjectors.injectMembers(poolingPresenterMembersInjector, new PoolingPresenter(getPoolingMessagesProvider.get()));
  }

  public static Factory<PoolingPresenter> create(MembersInjector<PoolingPresenter> poolingPresenterMembersInjector, Provider<UseCase> getPoolingMessagesProvider) {  
    return new PoolingPresenter_Factory(poolingPresenterMembersInjector, getPoolingMessagesProvider);
  }
}
