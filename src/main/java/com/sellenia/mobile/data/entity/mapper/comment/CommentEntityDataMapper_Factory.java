/*
 * Dagger factory for CommentEntityDataMapper: create returns one shared factory, and each get
 * builds a new mapper.
 */
package com.sellenia.mobile.data.entity.mapper.comment;

import dagger.internal.Factory;

public final class CommentEntityDataMapper_Factory implements Factory<CommentEntityDataMapper> {
  private static final CommentEntityDataMapper_Factory INSTANCE =
      new CommentEntityDataMapper_Factory();

  @Override
  public CommentEntityDataMapper get() {
    return new CommentEntityDataMapper();
  }

  public static Factory<CommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
