/*
 * Dagger factory whose get() returns a new GetCommonEntityDataMapper on each call, not the static
 * instance held by getInstance(). create() always returns one shared factory.
 */
package com.sellenia.mobile.data.entity.mapper.get_common;

import dagger.internal.Factory;

public final class GetCommonEntityDataMapper_Factory
    implements Factory<GetCommonEntityDataMapper> {
  private static final GetCommonEntityDataMapper_Factory INSTANCE =
      new GetCommonEntityDataMapper_Factory();

  @Override
  public GetCommonEntityDataMapper get() {
    return new GetCommonEntityDataMapper();
  }

  public static Factory<GetCommonEntityDataMapper> create() {
    return INSTANCE;
  }
}
