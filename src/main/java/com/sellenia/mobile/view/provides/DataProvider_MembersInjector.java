/*
 * Fills DataProvider's injected dialog mapper field from a Provider. The factory calls
 * injectMembers after construction, and the static helper sets the same field on a given instance.
 */
package com.sellenia.mobile.view.provides;

import com.sellenia.mobile.mapper.DialogDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataProvider_MembersInjector implements MembersInjector<DataProvider> {
  private final Provider<DialogDataMapper> mDialogModelDataMapperProvider;

  public DataProvider_MembersInjector(Provider<DialogDataMapper> mDialogModelDataMapperProvider) {
    assert mDialogModelDataMapperProvider != null;
    this.mDialogModelDataMapperProvider = mDialogModelDataMapperProvider;
  }

  public static MembersInjector<DataProvider> create(
      Provider<DialogDataMapper> mDialogModelDataMapperProvider) {
    return new DataProvider_MembersInjector(mDialogModelDataMapperProvider);
  }

  @Override
  public void injectMembers(DataProvider instance) {
    // A null instance is rejected with an explicit message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called for each instance, so whether instances share one mapper depends on the
    // provider's scope.
    instance.mDialogModelDataMapper = mDialogModelDataMapperProvider.get();
  }

  public static void injectMDialogModelDataMapper(
      DataProvider instance, Provider<DialogDataMapper> mDialogModelDataMapperProvider) {
    instance.mDialogModelDataMapper = mDialogModelDataMapperProvider.get();
  }
}
