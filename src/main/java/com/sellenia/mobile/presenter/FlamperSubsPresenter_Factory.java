/*
 * Dagger factory for FlamperSubsPresenter. create returns one shared factory, and each get builds
 * a new presenter, which has no dependencies.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class FlamperSubsPresenter_Factory implements Factory<FlamperSubsPresenter> {
  private static final FlamperSubsPresenter_Factory INSTANCE = new FlamperSubsPresenter_Factory();

  @Override
  public FlamperSubsPresenter get() {
    return new FlamperSubsPresenter();
  }

  public static Factory<FlamperSubsPresenter> create() {
    return INSTANCE;
  }
}
