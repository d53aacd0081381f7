/*
 * Dagger factory for UIThread: create hands out one stateless static factory, and get constructs a
 * new UIThread on each call.
 */
package com.sellenia.mobile;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}
