/*
 * Dagger factory for SuggestEntityDataMapper: create returns one shared factory, and each get
 * builds a new mapper.
 */
package com.sellenia.mobile.data.entity.mapper;

import dagger.internal.Factory;

public final class SuggestEntityDataMapper_Factory implements Factory<SuggestEntityDataMapper> {
  private static final SuggestEntityDataMapper_Factory INSTANCE =
      new SuggestEntityDataMapper_Factory();

  @Override
  public SuggestEntityDataMapper get() {
    return new SuggestEntityDataMapper();
  }

  public static Factory<SuggestEntityDataMapper> create() {
    return INSTANCE;
  }
}
