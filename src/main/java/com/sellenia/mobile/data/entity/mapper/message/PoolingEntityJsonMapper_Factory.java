/*
 * Dagger factory for PoolingEntityJsonMapper. Each get() creates a new mapper, runs the members
 * injector supplied at construction on it, and returns the result.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PoolingEntityJsonMapper_Factory
    implements Factory<PoolingEntityJsonMapper> {
  private final MembersInjector<PoolingEntityJsonMapper>
      poolingEntityJsonMapperMembersInjector;

  public PoolingEntityJsonMapper_Factory(
      MembersInjector<PoolingEntityJsonMapper> poolingEntityJsonMapperMembersInjector) {
    // The assert runs only with assertions enabled. Otherwise a null injector is kept and only
    // causes problems when get() uses it.
    assert poolingEntityJsonMapperMembersInjector != null;
    this.poolingEntityJsonMapperMembersInjector = poolingEntityJsonMapperMembersInjector;
  }

  @Override
  public PoolingEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        poolingEntityJsonMapperMembersInjector, new PoolingEntityJsonMapper());
  }

  /**
   * Each call returns a new factory wrapping the given injector, so separate calls do not share
   * factory state.
   */
  public static Factory<PoolingEntityJsonMapper> create(
      MembersInjector<PoolingEntityJsonMapper> poolingEntityJsonMapperMembersInjector) {
    return new PoolingEntityJsonMapper_Factory(poolingEntityJsonMapperMembersInjector);
  }
}
