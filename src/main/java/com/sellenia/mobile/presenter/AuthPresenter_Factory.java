/*
 * Dagger factory for AuthPresenter without dependencies; get and newAuthPresenter both call the
 * no-argument constructor, and create returns one shared factory instance.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private static final AuthPresenter_Factory INSTANCE = new AuthPresenter_Factory();

  @Override
  public AuthPresenter get() {
    return new AuthPresenter();
  }

  public static Factory<AuthPresenter> create() {
    return INSTANCE;
  }

  public static AuthPresenter newAuthPresenter() {
    return new AuthPresenter();
  }
}
