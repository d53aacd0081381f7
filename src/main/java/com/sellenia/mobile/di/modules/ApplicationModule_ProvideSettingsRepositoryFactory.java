/*
 * Resolves the SettingsRepository binding by taking a SettingsDataRepository from its Provider and
 * passing it to ApplicationModule.provideSettingsRepository. The create method constructs the
 * factory for the graph, which then calls get for each SettingsRepository it injects.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.SettingsDataRepository;
import com.sellenia.mobile.domain.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final ApplicationModule module;

  private final Provider<SettingsDataRepository> settingsRepositoryProvider;

  public ApplicationModule_ProvideSettingsRepositoryFactory(ApplicationModule module, Provider<SettingsDataRepository> settingsRepositoryProvider) {  
    // Effective only when the JVM has assertions enabled; a null argument is otherwise kept
    // without complaint.
    assert module != null;
    this.module = module;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override 
  public SettingsRepository get() {  
    // No result is remembered here, so each call reads the provider again and reruns the module
    // method; should the module return null, Preconditions throws NullPointerException with the
    // text below.
    return Preconditions.checkNotNull(
        module.provideSettingsRepository(settingsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsRepository> create(ApplicationModule module, Provider<SettingsDataRepository> settingsRepositoryProvider) {  
    return new ApplicationModule_ProvideSettingsRepositoryFactory(module, settingsRepositoryProvider);
  }

  /**
   * Reaches the same module method as get, but takes the argument directly and does not check the
   * result for null.
   */
  public static SettingsRepository proxyProvideSettingsRepository(ApplicationModule instance, SettingsDataRepository settingsRepository) {  
    return instance.provideSettingsRepository(settingsRepository);
  }
}
