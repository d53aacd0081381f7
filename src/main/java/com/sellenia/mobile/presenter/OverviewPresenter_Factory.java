/*
 * Hands out one shared, stateless factory from create, whose get builds a new OverviewPresenter,
 * with no dependencies, on every call.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  private static final OverviewPresenter_Factory INSTANCE = new OverviewPresenter_Factory();

  @Override
  public OverviewPresenter get() {  
    return new OverviewPresenter();
  }

  public static Factory<OverviewPresenter> create() {  
    return INSTANCE;
  }
}
