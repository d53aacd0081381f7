/*
 * Dagger factory for SettingsPresenter, which needs no dependencies, so one shared instance serves
 * every create() call, while get() and newSettingsPresenter() each build a new presenter.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();

  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter();
  }

  public static Factory<SettingsPresenter> create() {
    return INSTANCE;
  }

  public static SettingsPresenter newSettingsPresenter() {
    return new SettingsPresenter();
  }
}
