/*
 * Creates PhotoDataRepository objects for Dagger from providers of the Context, the photo data
 * mapper and the photo JSON mapper. create wraps the providers in a new factory, and get resolves
 * all three on each call and passes them to the repository constructor. newPhotoDataRepository
 * builds a repository directly from ready values. Because it sits in the same package, it can
 * reach the package-private constructor.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDataRepository_Factory implements Factory<PhotoDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoEntityDataMapper> photoEntityDataMapperProvider;

  private final Provider<PhotoEntityJsonMapper> photoEntityJsonMapperProvider;

  public PhotoDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<PhotoEntityDataMapper> photoEntityDataMapperProvider,
      Provider<PhotoEntityJsonMapper> photoEntityJsonMapperProvider) {
    // These asserts guard against null providers only when assertions are enabled. With them
    // disabled, the failure shows up later as a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert photoEntityDataMapperProvider != null;
    this.photoEntityDataMapperProvider = photoEntityDataMapperProvider;
    assert photoEntityJsonMapperProvider != null;
    this.photoEntityJsonMapperProvider = photoEntityJsonMapperProvider;
  }

  @Override
  public PhotoDataRepository get() {
    // The order is Context, data mapper, then JSON mapper, matching the constructor; here the data
    // mapper comes before the JSON mapper, unlike in MessageDataRepository.
    return new PhotoDataRepository(
        contextProvider.get(),
        photoEntityDataMapperProvider.get(),
        photoEntityJsonMapperProvider.get());
  }

  public static Factory<PhotoDataRepository> create(
      Provider<Context> contextProvider,
      Provider<PhotoEntityDataMapper> photoEntityDataMapperProvider,
      Provider<PhotoEntityJsonMapper> photoEntityJsonMapperProvider) {
    return new PhotoDataRepository_Factory(
        contextProvider, photoEntityDataMapperProvider, photoEntityJsonMapperProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller is responsible for supplying all three
   * dependencies.
   */
  public static PhotoDataRepository newPhotoDataRepository(
      Context context,
      PhotoEntityDataMapper photoEntityDataMapper,
      PhotoEntityJsonMapper photoEntityJsonMapper) {
    return new PhotoDataRepository(context, photoEntityDataMapper, photoEntityJsonMapper);
  }
}
