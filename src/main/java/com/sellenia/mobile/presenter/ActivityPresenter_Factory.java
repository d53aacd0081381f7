/*
 * Dagger factory for the presenter; with no constructor dependencies, one shared factory instance
 * builds a new presenter on each get.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private static final ActivityPresenter_Factory INSTANCE = new ActivityPresenter_Factory();

  @Override
  public ActivityPresenter get() {
    return new ActivityPresenter();
  }

  public static Factory<ActivityPresenter> create() {
    return INSTANCE;
  }
}
