/*
 * Dagger members injector for MapFragment. It keeps a Provider of PostUseCase, and injectMembers
 * writes that provider's result into the fragment's postUseCase field. The static
 * injectPostUseCase sets the same field, but without the null check on the fragment.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import com.sellenia.mobile.domain.interactor.PostUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<PostUseCase> postUseCaseProvider;

  public MapFragment_MembersInjector(Provider<PostUseCase> postUseCaseProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later,
    // when get() is called.
    assert postUseCaseProvider != null;
    this.postUseCaseProvider = postUseCaseProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<PostUseCase> postUseCaseProvider) {
    return new MapFragment_MembersInjector(postUseCaseProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.postUseCase = postUseCaseProvider.get();
  }

  public static void injectPostUseCase(MapFragment instance, Provider<PostUseCase> postUseCaseProvider) {
    instance.postUseCase = postUseCaseProvider.get();
  }
}
