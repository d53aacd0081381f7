/*
 * A Dagger factory that keeps one shared, stateless instance, and whose get builds a new
 * BaseRouter on each call.
 */
package com.sellenia.mobile.router;

import dagger.internal.Factory;

public final class BaseRouter_Factory implements Factory<BaseRouter> {
  private static final BaseRouter_Factory INSTANCE = new BaseRouter_Factory();

  @Override
  public BaseRouter get() {
    return new BaseRouter();
  }

  public static Factory<BaseRouter> create() {
    return INSTANCE;
  }
}
