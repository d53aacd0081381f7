/*
 * Supplies SettingsEntityDataMapper instances through one shared factory object, whose get builds
 * a new mapper on every call instead of reusing the one from getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.settings;

import dagger.internal.Factory;

public final class SettingsEntityDataMapper_Factory implements Factory<SettingsEntityDataMapper> {
  private static final SettingsEntityDataMapper_Factory INSTANCE = new SettingsEntityDataMapper_Factory();

  @Override
  public SettingsEntityDataMapper get() {  
    return new SettingsEntityDataMapper();
  }

  public static Factory<SettingsEntityDataMapper> create() {    
    return INSTANCE;
  }
}
