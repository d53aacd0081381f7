/*
 * Dagger factory for FilialInformationPresenter: get constructs a new presenter on every call, and
 * create always returns the same shared factory instance.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import dagger.internal.Factory;

public final class FilialInformationPresenter_Factory implements
    Factory<FilialInformationPresenter> {
  private static final FilialInformationPresenter_Factory INSTANCE =
      new FilialInformationPresenter_Factory();

  @Override
  public FilialInformationPresenter get() {
    return new FilialInformationPresenter();
  }

  public static Factory<FilialInformationPresenter> create() {
    return INSTANCE;
  }
}
