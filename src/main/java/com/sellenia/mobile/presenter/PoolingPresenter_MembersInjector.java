/*
 * Fills PoolingPresenter's package-private injected fields from two providers. injectMembers sets
 * both the mapper and the context on a given presenter, while the static inject methods set one
 * field each from a provider passed in per call. They write the fields directly, so this class has
 * to stay in the presenter package.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;

import com.sellenia.mobile.mapper.PoolingDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolingPresenter_MembersInjector implements MembersInjector<PoolingPresenter> {
  private final Provider<PoolingDataMapper> mPoolingDataMapperProvider;
  private final Provider<Context> contextProvider;

  public PoolingPresenter_MembersInjector(Provider<PoolingDataMapper> mPoolingDataMapperProvider, Provider<Context> contextProvider) {  
    assert mPoolingDataMapperProvider != null;
    this.mPoolingDataMapperProvider = mPoolingDataMapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PoolingPresenter> create(Provider<PoolingDataMapper> mPoolingDataMapperProvider, Provider<Context> contextProvider) {  
    return new PoolingPresenter_MembersInjector(mPoolingDataMapperProvider, contextProvider);
  }

  @Override
  public void injectMembers(PoolingPresenter instance) {  
    // A null presenter is rejected with an exception before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches values from the providers again, so what the presenter receives depends on
    // each provider's scope.
    instance.mPoolingDataMapper = mPoolingDataMapperProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectMPoolingDataMapper(PoolingPresenter instance, Provider<PoolingDataMapper> mPoolingDataMapperProvider) {  
    instance.mPoolingDataMapper = mPoolingDataMapperProvider.get();
  }

  public static void injectContext(PoolingPresenter instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
