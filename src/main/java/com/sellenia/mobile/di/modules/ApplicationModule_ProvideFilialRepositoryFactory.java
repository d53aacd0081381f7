/*
 * Supplies a FilialRepository: get() asks filialRepositoryProvider for a FilialDataRepository,
 * passes it to ApplicationModule.provideFilialRepository and throws NullPointerException if the
 * module returns null. create() builds the factory, and the static proxy calls the module with a
 * given argument and no null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.FilialDataRepository;
import com.sellenia.mobile.domain.repository.FilialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFilialRepositoryFactory implements Factory<FilialRepository> {
  private final ApplicationModule module;

  private final Provider<FilialDataRepository> filialRepositoryProvider;

  public ApplicationModule_ProvideFilialRepositoryFactory(
      ApplicationModule module, Provider<FilialDataRepository> filialRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert filialRepositoryProvider != null;
    this.filialRepositoryProvider = filialRepositoryProvider;
  }

  /**
   * The provider is called while evaluating the argument, before the module method runs. An
   * exception raised while building the FilialDataRepository therefore surfaces here without the
   * module being called.
   */
  @Override
  public FilialRepository get() {
    return Preconditions.checkNotNull(
        module.provideFilialRepository(filialRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilialRepository> create(
      ApplicationModule module, Provider<FilialDataRepository> filialRepositoryProvider) {
    return new ApplicationModule_ProvideFilialRepositoryFactory(module, filialRepositoryProvider);
  }

  public static FilialRepository proxyProvideFilialRepository(
      ApplicationModule instance, FilialDataRepository filialRepository) {
    return instance.provideFilialRepository(filialRepository);
  }
}
