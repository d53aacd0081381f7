/*
 * Injects the same two dependencies, GetPhotoList and MainRouter, into a PhotoSliderFragment's
 * photoUseCase and router fields. The providers stored at construction are used by injectMembers.
 * The static inject methods each set one field from a provider passed in with the call.
 */
package com.sellenia.mobile.view.fragments.photo;

import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoSliderFragment_MembersInjector implements MembersInjector<PhotoSliderFragment> {
  private final Provider<GetPhotoList> photoUseCaseProvider;

  private final Provider<MainRouter> routerProvider;

  public PhotoSliderFragment_MembersInjector(
      Provider<GetPhotoList> photoUseCaseProvider, Provider<MainRouter> routerProvider) {
    // These checks apply only when Java assertions are enabled; otherwise a null provider fails
    // only when get() is first called.
    assert photoUseCaseProvider != null;
    this.photoUseCaseProvider = photoUseCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PhotoSliderFragment> create(
      Provider<GetPhotoList> photoUseCaseProvider, Provider<MainRouter> routerProvider) {
    return new PhotoSliderFragment_MembersInjector(photoUseCaseProvider, routerProvider);
  }

  @Override
  public void injectMembers(PhotoSliderFragment instance) {
    if (instance == null) {
      // Rejects a null fragment before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so sharing depends on the provider's scope.
    instance.photoUseCase = photoUseCaseProvider.get();
    instance.router = routerProvider.get();
  }

  public static void injectPhotoUseCase(
      PhotoSliderFragment instance, Provider<GetPhotoList> photoUseCaseProvider) {
    instance.photoUseCase = photoUseCaseProvider.get();
  }

  public static void injectRouter(
      PhotoSliderFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
