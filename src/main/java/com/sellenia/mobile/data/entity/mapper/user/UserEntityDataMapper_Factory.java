/*
 * Dagger factory for UserEntityDataMapper. create() always hands out the same factory object,
 * while get() builds a new mapper each time it is called.
 */
package com.sellenia.mobile.data.entity.mapper.user;

import dagger.internal.Factory;

public final class UserEntityDataMapper_Factory implements Factory<UserEntityDataMapper> {
  private static final UserEntityDataMapper_Factory INSTANCE = new UserEntityDataMapper_Factory();

  @Override
  public UserEntityDataMapper get() {
    return new UserEntityDataMapper();
  }

  public static Factory<UserEntityDataMapper> create() {
    return INSTANCE;
  }
}
