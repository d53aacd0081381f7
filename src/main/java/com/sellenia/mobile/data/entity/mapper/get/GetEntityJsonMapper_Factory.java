/*
 * Dagger factory for GetEntityJsonMapper. Each get() builds a new mapper with the no-argument
 * constructor, runs the members injector given at construction on it, and returns the injected
 * object.
 */
package com.sellenia.mobile.data.entity.mapper.get;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetEntityJsonMapper_Factory implements Factory<GetEntityJsonMapper> {
  private final MembersInjector<GetEntityJsonMapper> getEntityJsonMapperMembersInjector;

  public GetEntityJsonMapper_Factory(
      MembersInjector<GetEntityJsonMapper> getEntityJsonMapperMembersInjector) {
    // Java assertions are off unless enabled on the VM, so this check may not run. The injector
    // must still be non-null for get() to work.
    assert getEntityJsonMapperMembersInjector != null;
    this.getEntityJsonMapperMembersInjector = getEntityJsonMapperMembersInjector;
  }

  @Override
  public GetEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        getEntityJsonMapperMembersInjector, new GetEntityJsonMapper());
  }

  /**
   * Each call wraps the given injector in a new factory instead of sharing one.
   */
  public static Factory<GetEntityJsonMapper> create(
      MembersInjector<GetEntityJsonMapper> getEntityJsonMapperMembersInjector) {
    return new GetEntityJsonMapper_Factory(getEntityJsonMapperMembersInjector);
  }
}
