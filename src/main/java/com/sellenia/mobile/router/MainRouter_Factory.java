/*
 * Dagger factory for MainRouter. create() wraps a members injector in a new factory. Each get()
 * constructs a fresh MainRouter and passes it through that injector before returning it. The
 * factory keeps no instance of its own.
 */
package com.sellenia.mobile.router;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainRouter_Factory implements Factory<MainRouter> {
  private final MembersInjector<MainRouter> mainRouterMembersInjector;

  public MainRouter_Factory(MembersInjector<MainRouter> mainRouterMembersInjector) {
    // This check runs only when the JVM has assertions enabled; otherwise a null injector is
    // stored as given.
    assert mainRouterMembersInjector != null;
    this.mainRouterMembersInjector = mainRouterMembersInjector;
  }

  @Override
  public MainRouter get() {
    return MembersInjectors.injectMembers(
        mainRouterMembersInjector, new MainRouter());
  }

  public static Factory<MainRouter> create(
      MembersInjector<MainRouter> mainRouterMembersInjector) {
    return new MainRouter_Factory(mainRouterMembersInjector);
  }
}
