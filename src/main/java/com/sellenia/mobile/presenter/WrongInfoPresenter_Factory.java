/*
 * Dagger factory whose get builds a new WrongInfoPresenter on every call, while create returns one
 * shared factory instance.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class WrongInfoPresenter_Factory implements Factory<WrongInfoPresenter> {
  private static final WrongInfoPresenter_Factory INSTANCE = new WrongInfoPresenter_Factory();

  @Override
  public WrongInfoPresenter get() {
    return new WrongInfoPresenter();
  }

  public static Factory<WrongInfoPresenter> create() {
    return INSTANCE;
  }
}
