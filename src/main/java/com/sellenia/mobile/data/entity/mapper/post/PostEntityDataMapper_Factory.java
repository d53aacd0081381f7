/*
 * Supplies PostEntityDataMapper objects to Dagger: create hands out one shared factory, and get
 * builds a new mapper on every call.
 */
package com.sellenia.mobile.data.entity.mapper.post;

import dagger.internal.Factory;

public final class PostEntityDataMapper_Factory implements Factory<PostEntityDataMapper> {
  private static final PostEntityDataMapper_Factory INSTANCE = new PostEntityDataMapper_Factory();

  @Override
  public PostEntityDataMapper get() {
    return new PostEntityDataMapper();
  }

  public static Factory<PostEntityDataMapper> create() {
    return INSTANCE;
  }
}
