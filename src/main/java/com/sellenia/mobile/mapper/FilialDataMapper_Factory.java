/*
 * Dagger factory for FilialDataMapper, which needs no injected members. One shared factory
 * instance returns a new mapper on every get() or newFilialDataMapper() call.
 */
package com.sellenia.mobile.mapper;

import dagger.internal.Factory;

public final class FilialDataMapper_Factory implements Factory<FilialDataMapper> {
  private static final FilialDataMapper_Factory INSTANCE = new FilialDataMapper_Factory();

  @Override
  public FilialDataMapper get() {
    return new FilialDataMapper();
  }

  public static Factory<FilialDataMapper> create() {
    return INSTANCE;
  }

  public static FilialDataMapper newFilialDataMapper() {
    return new FilialDataMapper();
  }
}
