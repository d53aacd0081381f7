/*
 * Creates PoolingDataMapper instances for Dagger in two steps. get() first builds the mapper with
 * its no-argument constructor. It then passes the mapper to MembersInjectors.injectMembers with
 * the stored members injector, which fills the injected field and returns the same instance. Each
 * create() call makes a new factory, and each get() yields a new mapper.
 */
package com.sellenia.mobile.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PoolingDataMapper_Factory implements Factory<PoolingDataMapper> {
  private final MembersInjector<PoolingDataMapper> poolingDataMapperMembersInjector;

  public PoolingDataMapper_Factory(MembersInjector<PoolingDataMapper> poolingDataMapperMembersInjector) {
    // This null check runs only when Java assertions are enabled; otherwise a null injector is
    // stored as is.
    assert poolingDataMapperMembersInjector != null;
    this.poolingDataMapperMembersInjector = poolingDataMapperMembersInjector;
  }

  @Override
  public PoolingDataMapper get() {
    return MembersInjectors.injectMembers(
        poolingDataMapperMembersInjector, new PoolingDataMapper());
  }

  public static Factory<PoolingDataMapper> create(
      MembersInjector<PoolingDataMapper> poolingDataMapperMembersInjector) {
    return new PoolingDataMapper_Factory(poolingDataMapperMembersInjector);
  }
}
