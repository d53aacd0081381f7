/*
 * Supplies PhotoEntityDataMapper to Dagger. create returns one shared factory object, and each get
 * builds a new mapper, separate from the one getInstance keeps.
 */
package com.sellenia.mobile.data.entity.mapper.photo;

import dagger.internal.Factory;

public final class PhotoEntityDataMapper_Factory implements Factory<PhotoEntityDataMapper> {
  private static final PhotoEntityDataMapper_Factory INSTANCE = new PhotoEntityDataMapper_Factory();

  @Override
  public PhotoEntityDataMapper get() {
    return new PhotoEntityDataMapper();
  }

  public static Factory<PhotoEntityDataMapper> create() {
    return INSTANCE;
  }
}
