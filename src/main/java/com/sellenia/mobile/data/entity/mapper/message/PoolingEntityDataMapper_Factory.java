/*
 * Dagger factory for PoolingEntityDataMapper. get() creates a mapper with the empty constructor,
 * then runs the members injector supplied at construction, such as
 * PoolingEntityDataMapper_MembersInjector, which fills the messageEntityDataMapper field.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PoolingEntityDataMapper_Factory
    implements Factory<PoolingEntityDataMapper> {
  private final MembersInjector<PoolingEntityDataMapper>
      poolingEntityDataMapperMembersInjector;

  public PoolingEntityDataMapper_Factory(
      MembersInjector<PoolingEntityDataMapper> poolingEntityDataMapperMembersInjector) {
    // This runs only with assertions enabled. A null injector that gets past it leaves get()
    // unable to fill the mapper's field.
    assert poolingEntityDataMapperMembersInjector != null;
    this.poolingEntityDataMapperMembersInjector = poolingEntityDataMapperMembersInjector;
  }

  @Override
  public PoolingEntityDataMapper get() {
    // Construction comes before injection, so messageEntityDataMapper is still null while the
    // constructor runs and is set only afterwards.
    return MembersInjectors.injectMembers(
        poolingEntityDataMapperMembersInjector, new PoolingEntityDataMapper());
  }

  public static Factory<PoolingEntityDataMapper> create(
      MembersInjector<PoolingEntityDataMapper> poolingEntityDataMapperMembersInjector) {
    return new PoolingEntityDataMapper_Factory(poolingEntityDataMapperMembersInjector);
  }
}
