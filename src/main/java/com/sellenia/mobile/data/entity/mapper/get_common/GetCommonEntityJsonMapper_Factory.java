/*
 * Dagger factory for GetCommonEntityJsonMapper. get() constructs a fresh mapper, passes it through
 * the members injector supplied at construction, and returns the injected object, so no two calls
 * share a mapper.
 */
package com.sellenia.mobile.data.entity.mapper.get_common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetCommonEntityJsonMapper_Factory
    implements Factory<GetCommonEntityJsonMapper> {
  private final MembersInjector<GetCommonEntityJsonMapper>
      getCommonEntityJsonMapperMembersInjector;

  public GetCommonEntityJsonMapper_Factory(
      MembersInjector<GetCommonEntityJsonMapper> getCommonEntityJsonMapperMembersInjector) {
    // This assert runs only when assertions are enabled. In a normal run it does not stop a null
    // injector from being stored.
    assert getCommonEntityJsonMapperMembersInjector != null;
    this.getCommonEntityJsonMapperMembersInjector = getCommonEntityJsonMapperMembersInjector;
  }

  @Override
  public GetCommonEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        getCommonEntityJsonMapperMembersInjector, new GetCommonEntityJsonMapper());
  }

  /**
   * Each call returns a new factory bound to the given injector. This differs from the factories
   * for classes with nothing to inject, which share one static instance.
   */
  public static Factory<GetCommonEntityJsonMapper> create(
      MembersInjector<GetCommonEntityJsonMapper> getCommonEntityJsonMapperMembersInjector) {
    return new GetCommonEntityJsonMapper_Factory(getCommonEntityJsonMapperMembersInjector);
  }
}
