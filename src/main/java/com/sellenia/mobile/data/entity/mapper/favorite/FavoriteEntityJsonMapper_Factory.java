/*
 * Builds FavoriteEntityJsonMapper instances for Dagger. get() constructs a mapper and passes it
 * through the stored members injector, which fills any injected members before the mapper is
 * returned.
 */
package com.sellenia.mobile.data.entity.mapper.favorite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FavoriteEntityJsonMapper_Factory implements Factory<FavoriteEntityJsonMapper> {
  private final MembersInjector<FavoriteEntityJsonMapper>
      favoriteEntityJsonMapperMembersInjector;

  public FavoriteEntityJsonMapper_Factory(
      MembersInjector<FavoriteEntityJsonMapper> favoriteEntityJsonMapperMembersInjector) {
    // Assertions are off by default on the JVM, so this null check runs only when they are
    // enabled.
    assert favoriteEntityJsonMapperMembersInjector != null;
    this.favoriteEntityJsonMapperMembersInjector = favoriteEntityJsonMapperMembersInjector;
  }

  @Override
  public FavoriteEntityJsonMapper get() {
    // Each call yields a new mapper, and so a new Gson instance.
    return MembersInjectors.injectMembers(
        favoriteEntityJsonMapperMembersInjector, new FavoriteEntityJsonMapper());
  }

  public static Factory<FavoriteEntityJsonMapper> create(
      MembersInjector<FavoriteEntityJsonMapper> favoriteEntityJsonMapperMembersInjector) {
    return new FavoriteEntityJsonMapper_Factory(favoriteEntityJsonMapperMembersInjector);
  }
}
