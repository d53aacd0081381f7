/*
 * Dagger factory that returns a new GetEntityDataMapper on each get() call. create() always
 * returns the same static factory.
 */
package com.sellenia.mobile.data.entity.mapper.get;

import dagger.internal.Factory;

public final class GetEntityDataMapper_Factory implements Factory<GetEntityDataMapper> {
  private static final GetEntityDataMapper_Factory INSTANCE =
      new GetEntityDataMapper_Factory();

  @Override
  public GetEntityDataMapper get() {
    return new GetEntityDataMapper();
  }

  public static Factory<GetEntityDataMapper> create() {
    return INSTANCE;
  }
}
