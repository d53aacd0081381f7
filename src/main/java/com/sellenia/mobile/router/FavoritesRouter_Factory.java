/*
 * A Dagger factory for FavoritesRouter. Each get builds a new router and then runs the stored
 * members injector on it.
 */
package com.sellenia.mobile.router;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FavoritesRouter_Factory implements Factory<FavoritesRouter> {
  private final MembersInjector<FavoritesRouter> favoritesRouterMembersInjector;

  public FavoritesRouter_Factory(MembersInjector<FavoritesRouter> favoritesRouterMembersInjector) {
    // A Java assert only runs when assertions are enabled, so otherwise a null injector is stored
    // without complaint.
    assert favoritesRouterMembersInjector != null;
    this.favoritesRouterMembersInjector = favoritesRouterMembersInjector;
  }

  @Override
  public FavoritesRouter get() {
    // Members are injected only after the constructor finishes, so the constructor itself cannot
    // rely on injected fields.
    return MembersInjectors.injectMembers(
        favoritesRouterMembersInjector, new FavoritesRouter());
  }

  public static Factory<FavoritesRouter> create(
      MembersInjector<FavoritesRouter> favoritesRouterMembersInjector) {
    return new FavoritesRouter_Factory(favoritesRouterMembersInjector);
  }
}
