/*
 * Provides SettingsEntityJsonMapper instances: each one is built fresh and passed to the stored
 * members injector before it is returned.
 */
package com.sellenia.mobile.data.entity.mapper.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingsEntityJsonMapper_Factory implements Factory<SettingsEntityJsonMapper> {
  private final MembersInjector<SettingsEntityJsonMapper> settingsEntityJsonMapperMembersInjector;

  public SettingsEntityJsonMapper_Factory(MembersInjector<SettingsEntityJsonMapper> settingsEntityJsonMapperMembersInjector) {  
    // The assert runs only when assertions are enabled, so otherwise a null injector is accepted
    // here.
    assert settingsEntityJsonMapperMembersInjector != null;
    this.settingsEntityJsonMapperMembersInjector = settingsEntityJsonMapperMembersInjector;
  }

  @Override
  public SettingsEntityJsonMapper get() {  
    return MembersInjectors.injectMembers(settingsEntityJsonMapperMembersInjector, new SettingsEntityJsonMapper());  }

  /**
   * Each call builds a new factory around the given injector.
   */
  public static Factory<SettingsEntityJsonMapper> create(MembersInjector<SettingsEntityJsonMapper> settingsEntityJsonMapperMembersInjector) {    
    return new SettingsEntityJsonMapper_Factory(settingsEntityJsonMapperMembersInjector);
  }
}
