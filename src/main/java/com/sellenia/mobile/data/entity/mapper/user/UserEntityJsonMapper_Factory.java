/*
 * Supplies UserEntityJsonMapper instances for Dagger: each get() constructs a new mapper with its
 * no-argument constructor and passes it to the stored members injector before returning it.
 */
package com.sellenia.mobile.data.entity.mapper.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserEntityJsonMapper_Factory implements Factory<UserEntityJsonMapper> {
  private final MembersInjector<UserEntityJsonMapper>
      userEntityJsonMapperMembersInjector;

  public UserEntityJsonMapper_Factory(
      MembersInjector<UserEntityJsonMapper> userEntityJsonMapperMembersInjector) {
    // This check runs only when the JVM has assertions enabled, so otherwise a null injector is
    // accepted here.
    assert userEntityJsonMapperMembersInjector != null;
    this.userEntityJsonMapperMembersInjector = userEntityJsonMapperMembersInjector;
  }

  @Override
  public UserEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        userEntityJsonMapperMembersInjector, new UserEntityJsonMapper());
  }

  public static Factory<UserEntityJsonMapper> create(
      MembersInjector<UserEntityJsonMapper> userEntityJsonMapperMembersInjector) {
    return new UserEntityJsonMapper_Factory(userEntityJsonMapperMembersInjector);
  }
}
