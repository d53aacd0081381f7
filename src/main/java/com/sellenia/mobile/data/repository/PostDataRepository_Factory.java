/*
 * Dagger factory that builds PostDataRepository from three providers. The constructor only stores
 * the providers. get asks each provider for a value and calls the package-private repository
 * constructor, which it can reach because both classes share a package. create wraps the
 * constructor in the Factory type for generated components. newPostDataRepository builds a
 * repository from values the caller already holds, with no providers involved.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDataRepository_Factory implements Factory<PostDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PostEntityDataMapper> postEntityDataMapperProvider;

  private final Provider<PostEntityJsonMapper> postEntityJsonMapperProvider;

  public PostDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<PostEntityDataMapper> postEntityDataMapperProvider,
      Provider<PostEntityJsonMapper> postEntityJsonMapperProvider) {
    // These are Java assert statements, so the null checks run only when assertions are enabled.
    // Otherwise a null provider is stored and fails with NullPointerException at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert postEntityDataMapperProvider != null;
    this.postEntityDataMapperProvider = postEntityDataMapperProvider;
    assert postEntityJsonMapperProvider != null;
    this.postEntityJsonMapperProvider = postEntityJsonMapperProvider;
  }

  @Override
  public PostDataRepository get() {
    // Each provider is queried once per get call, in constructor-argument order. Nothing is cached
    // here, so every call returns a new repository.
    return new PostDataRepository(
        contextProvider.get(),
        postEntityDataMapperProvider.get(),
        postEntityJsonMapperProvider.get());
  }

  public static Factory<PostDataRepository> create(
      Provider<Context> contextProvider,
      Provider<PostEntityDataMapper> postEntityDataMapperProvider,
      Provider<PostEntityJsonMapper> postEntityJsonMapperProvider) {
    return new PostDataRepository_Factory(
        contextProvider, postEntityDataMapperProvider, postEntityJsonMapperProvider);
  }

  /** Proxies a call to {@link PostDataRepository#PostDataRepository} ()}. */
  public static PostDataRepository newPostDataRepository(
      Context context,
      PostEntityDataMapper postEntityDataMapper,
      PostEntityJsonMapper postEntityJsonMapper) {
    // Unlike get, this bypasses the providers, so the caller decides where each argument comes
    // from and whether it is shared.
    return new PostDataRepository(context, postEntityDataMapper, postEntityJsonMapper);
  }
}
