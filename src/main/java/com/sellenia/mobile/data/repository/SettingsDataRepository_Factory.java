/*
 * Dagger factory for SettingsDataRepository, built around three providers: the context, the
 * settings data mapper and the settings JSON mapper. The constructor stores the providers. get
 * pulls one value from each and calls the package-private repository constructor, which is
 * reachable because both classes share a package. create hands the factory to generated components
 * as a Factory. newSettingsDataRepository constructs a repository straight from values the caller
 * passes in.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsDataRepository_Factory implements Factory<SettingsDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsEntityDataMapper> settingsEntityDataMapperProvider;

  private final Provider<SettingsEntityJsonMapper> settingsEntityJsonMapperProvider;

  public SettingsDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsEntityDataMapper> settingsEntityDataMapperProvider,
      Provider<SettingsEntityJsonMapper> settingsEntityJsonMapperProvider) {
    // These Java assert statements are checked only when assertions are enabled. Without them, a
    // null provider is kept and fails with NullPointerException at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsEntityDataMapperProvider != null;
    this.settingsEntityDataMapperProvider = settingsEntityDataMapperProvider;
    assert settingsEntityJsonMapperProvider != null;
    this.settingsEntityJsonMapperProvider = settingsEntityJsonMapperProvider;
  }

  @Override
  public SettingsDataRepository get() {
    // Providers are called once per get, in constructor-argument order. Nothing is cached here, so
    // each call creates a new SettingsDataRepository.
    return new SettingsDataRepository(
        contextProvider.get(),
        settingsEntityDataMapperProvider.get(),
        settingsEntityJsonMapperProvider.get());
  }

  public static Factory<SettingsDataRepository> create(
      Provider<Context> contextProvider,
      Provider<SettingsEntityDataMapper> settingsEntityDataMapperProvider,
      Provider<SettingsEntityJsonMapper> settingsEntityJsonMapperProvider) {
    return new SettingsDataRepository_Factory(
        contextProvider, settingsEntityDataMapperProvider, settingsEntityJsonMapperProvider);
  }

  /** Proxies a call to {@link SettingsDataRepository#SettingsDataRepository} ()}. */
  public static SettingsDataRepository newSettingsDataRepository(
      Context context,
      SettingsEntityDataMapper settingsEntityDataMapper,
      SettingsEntityJsonMapper settingsEntityJsonMapper) {
    // Performs the same construction as get from ready values, so no provider is consulted and the
    // caller controls which instances the repository receives.
    return new SettingsDataRepository(context, settingsEntityDataMapper, settingsEntityJsonMapper);
  }
}
