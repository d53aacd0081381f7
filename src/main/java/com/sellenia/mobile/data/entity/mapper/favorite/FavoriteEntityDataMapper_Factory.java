/*
 * Supplies FavoriteEntityDataMapper instances to Dagger; create() returns one shared stateless
 * factory, and each get() builds a new mapper.
 */
package com.sellenia.mobile.data.entity.mapper.favorite;

import dagger.internal.Factory;

public final class FavoriteEntityDataMapper_Factory implements Factory<FavoriteEntityDataMapper> {
  private static final FavoriteEntityDataMapper_Factory INSTANCE = new FavoriteEntityDataMapper_Factory();

  @Override
  public FavoriteEntityDataMapper get() {
    return new FavoriteEntityDataMapper();
  }

  public static Factory<FavoriteEntityDataMapper> create() {
    return INSTANCE;
  }
}
