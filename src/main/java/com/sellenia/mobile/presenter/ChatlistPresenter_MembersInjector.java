/*
 * Fills ChatlistPresenter's injected field. injectMembers asks its provider for a DialogDataMapper
 * on each call and writes it directly into mDialogDataMapper, which must therefore be visible
 * within the package. It throws on a null presenter. The static injectMDialogDataMapper does the
 * same write with a caller-supplied provider and no null check.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.mapper.DialogDataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatlistPresenter_MembersInjector
    implements MembersInjector<ChatlistPresenter> {
  private final Provider<DialogDataMapper> mDialogDataMapperProvider;

  public ChatlistPresenter_MembersInjector(
      Provider<DialogDataMapper> mDialogDataMapperProvider) {
    assert mDialogDataMapperProvider != null;
    this.mDialogDataMapperProvider = mDialogDataMapperProvider;
  }

  public static MembersInjector<ChatlistPresenter> create(
      Provider<DialogDataMapper> mDialogDataMapperProvider) {
    return new ChatlistPresenter_MembersInjector(mDialogDataMapperProvider);
  }

  @Override
  public void injectMembers(ChatlistPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDialogDataMapper = mDialogDataMapperProvider.get();
  }

  public static void injectMDialogDataMapper(
      ChatlistPresenter instance, Provider<DialogDataMapper> mDialogDataMapperProvider) {
    instance.mDialogDataMapper = mDialogDataMapperProvider.get();
  }
}
