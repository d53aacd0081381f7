/*
 * Dagger factory for CommentDataRepository that holds one Provider for each constructor argument.
 * On each get it takes a value from each provider and calls the package-private constructor, which
 * it can reach because it shares the package. Nothing is cached, so every get returns a new
 * repository with freshly provided dependencies.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataRepository_Factory implements Factory<CommentDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CommentEntityDataMapper> entityDataMapperProvider;

  private final Provider<CommentEntityJsonMapper> entityJsonMapperProvider;

  public CommentDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<CommentEntityDataMapper> entityDataMapperProvider,
      Provider<CommentEntityJsonMapper> entityJsonMapperProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored anyway and fails later, in get, with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert entityDataMapperProvider != null;
    this.entityDataMapperProvider = entityDataMapperProvider;
    assert entityJsonMapperProvider != null;
    this.entityJsonMapperProvider = entityJsonMapperProvider;
  }

  @Override
  public CommentDataRepository get() {
    // Argument order must match the constructor: context, then data mapper, then JSON mapper.
    // Swapping the two mapper providers would not compile, since their types differ.
    return new CommentDataRepository(
        contextProvider.get(), entityDataMapperProvider.get(), entityJsonMapperProvider.get());
  }

  /**
   * Static creator with the same effect as the constructor, returned as the Factory interface.
   */
  public static Factory<CommentDataRepository> create(
      Provider<Context> contextProvider,
      Provider<CommentEntityDataMapper> entityDataMapperProvider,
      Provider<CommentEntityJsonMapper> entityJsonMapperProvider) {
    return new CommentDataRepository_Factory(
        contextProvider, entityDataMapperProvider, entityJsonMapperProvider);
  }

  /** Proxies {@link CommentDataRepository#CommentDataRepository} */
  public static CommentDataRepository newCommentDataRepository(
      Context context,
      CommentEntityDataMapper dataMapper,
      CommentEntityJsonMapper jsonMapper) {
    // Skips the providers entirely, for callers that already hold all three dependencies.
    return new CommentDataRepository(context, dataMapper, jsonMapper);
  }
}
