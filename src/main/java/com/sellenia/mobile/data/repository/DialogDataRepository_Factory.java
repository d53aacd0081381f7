/*
 * Dagger factory for DialogDataRepository that holds one Provider for each constructor argument.
 * Each get pulls a value from every provider and passes them to the public constructor, so a new
 * repository is built on every call and nothing is cached here.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogDataRepository_Factory implements Factory<DialogDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DialogEntityJsonMapper> dialogEntityJsonMapperProvider;

  private final Provider<DialogEntityDataMapper> entityDataMapperProvider;

  public DialogDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<DialogEntityJsonMapper> dialogEntityJsonMapperProvider,
      Provider<DialogEntityDataMapper> entityDataMapperProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is accepted here and
    // fails with a NullPointerException the first time get runs.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dialogEntityJsonMapperProvider != null;
    this.dialogEntityJsonMapperProvider = dialogEntityJsonMapperProvider;
    assert entityDataMapperProvider != null;
    this.entityDataMapperProvider = entityDataMapperProvider;
  }

  @Override
  public DialogDataRepository get() {
    // Passes values in constructor order: context, JSON mapper, then data mapper. The data mapper
    // comes from the field named entityDataMapperProvider.
    return new DialogDataRepository(
        contextProvider.get(),
        dialogEntityJsonMapperProvider.get(),
        entityDataMapperProvider.get());
  }

  public static Factory<DialogDataRepository> create(
      Provider<Context> contextProvider,
      Provider<DialogEntityJsonMapper> dialogEntityJsonMapperProvider,
      Provider<DialogEntityDataMapper> entityDataMapperProvider) {
    // Same result as the constructor, returned as the Factory interface.
    return new DialogDataRepository_Factory(
        contextProvider, dialogEntityJsonMapperProvider, entityDataMapperProvider);
  }
}
