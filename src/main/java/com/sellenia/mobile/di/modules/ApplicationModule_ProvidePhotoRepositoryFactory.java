/*
 * Supplies a PhotoRepository by passing a PhotoDataRepository from photoRepositoryProvider to
 * ApplicationModule.providePhotoRepository. get() throws NullPointerException if the module
 * returns null. create() builds the factory.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.PhotoDataRepository;
import com.sellenia.mobile.domain.repository.PhotoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePhotoRepositoryFactory implements Factory<PhotoRepository> {
  private final ApplicationModule module;

  private final Provider<PhotoDataRepository> photoRepositoryProvider;

  public ApplicationModule_ProvidePhotoRepositoryFactory(
      ApplicationModule module, Provider<PhotoDataRepository> photoRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert photoRepositoryProvider != null;
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public PhotoRepository get() {
    return Preconditions.checkNotNull(
        module.providePhotoRepository(photoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoRepository> create(
      ApplicationModule module, Provider<PhotoDataRepository> photoRepositoryProvider) {
    return new ApplicationModule_ProvidePhotoRepositoryFactory(module, photoRepositoryProvider);
  }

  /**
   * Takes an already built PhotoDataRepository and returns the module's result without the null
   * check that get() applies.
   */
  public static PhotoRepository proxyProvidePhotoRepository(
      ApplicationModule instance, PhotoDataRepository photoRepository) {
    return instance.providePhotoRepository(photoRepository);
  }
}
