/*
 * Builds DataProvider instances for dependency injection. get() constructs one with a Context
 * taken from the provider, then runs the members injector on it, so the injected dialog mapper
 * field is set before the instance is returned.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DataProvider_Factory implements Factory<DataProvider> {
  private final MembersInjector<DataProvider> dataProviderMembersInjector;

  private final Provider<Context> contextProvider;

  public DataProvider_Factory(
      MembersInjector<DataProvider> dataProviderMembersInjector,
      Provider<Context> contextProvider) {
    assert dataProviderMembersInjector != null;
    this.dataProviderMembersInjector = dataProviderMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataProvider get() {
    // Member injection needs an existing instance, so the constructor call must come first.
    return MembersInjectors.injectMembers(
        dataProviderMembersInjector, new DataProvider(contextProvider.get()));
  }

  public static Factory<DataProvider> create(
      MembersInjector<DataProvider> dataProviderMembersInjector,
      Provider<Context> contextProvider) {
    // Static creation point that wires the injector and context provider into a new factory.
    return new DataProvider_Factory(dataProviderMembersInjector, contextProvider);
  }
}
