/*
 * Dagger factory whose get builds a new FilialContactsPresenter on each call, while create returns
 * the single shared factory instance.
 */
package com.sellenia.mobile.presenter.filial_presenters;

import dagger.internal.Factory;

public final class FilialContactsPresenter_Factory implements Factory<FilialContactsPresenter> {
  private static final FilialContactsPresenter_Factory INSTANCE =
      new FilialContactsPresenter_Factory();

  @Override
  public FilialContactsPresenter get() {
    return new FilialContactsPresenter();
  }

  public static Factory<FilialContactsPresenter> create() {
    return INSTANCE;
  }
}
