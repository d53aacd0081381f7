/*
 * Fills a PhotoGridFragment's two dependency fields from Dagger providers. The constructor or
 * create stores a GetPhotoList provider and a MainRouter provider, and injectMembers takes one
 * value from each into the fragment's photoUseCase and router fields. The static inject methods
 * each set a single field from a provider passed in per call, without using the stored providers.
 */
package com.sellenia.mobile.view.fragments.photo;

import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoGridFragment_MembersInjector implements MembersInjector<PhotoGridFragment> {
  private final Provider<GetPhotoList> photoUseCaseProvider;

  private final Provider<MainRouter> routerProvider;

  public PhotoGridFragment_MembersInjector(
      Provider<GetPhotoList> photoUseCaseProvider, Provider<MainRouter> routerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails at its first get().
    assert photoUseCaseProvider != null;
    this.photoUseCaseProvider = photoUseCaseProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PhotoGridFragment> create(
      Provider<GetPhotoList> photoUseCaseProvider, Provider<MainRouter> routerProvider) {
    return new PhotoGridFragment_MembersInjector(photoUseCaseProvider, routerProvider);
  }

  @Override
  public void injectMembers(PhotoGridFragment instance) {
    // A null fragment is rejected up front with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one instance depends on the
    // provider's scope.
    instance.photoUseCase = photoUseCaseProvider.get();
    instance.router = routerProvider.get();
  }

  public static void injectPhotoUseCase(
      PhotoGridFragment instance, Provider<GetPhotoList> photoUseCaseProvider) {
    instance.photoUseCase = photoUseCaseProvider.get();
  }

  public static void injectRouter(PhotoGridFragment instance, Provider<MainRouter> routerProvider) {
    instance.router = routerProvider.get();
  }
}
