/*
 * Sets a FilialInformationFragment's presenter field from a Dagger Provider. The instance method
 * rejects a null fragment first, while the static helper takes its provider as an argument on each
 * call.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.presenter.filial_presenters.FilialInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilialInformationFragment_MembersInjector implements MembersInjector<FilialInformationFragment> {
  private final Provider<FilialInformationPresenter> presenterProvider;

  public FilialInformationFragment_MembersInjector(Provider<FilialInformationPresenter> presenterProvider) {
    // This check only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilialInformationFragment> create(Provider<FilialInformationPresenter> presenterProvider) {
      return new FilialInformationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilialInformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so the provider's scope decides whether fragments share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * This helper has no null check, so a null instance throws on the assignment.
   */
  public static void injectPresenter(FilialInformationFragment instance, Provider<FilialInformationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
