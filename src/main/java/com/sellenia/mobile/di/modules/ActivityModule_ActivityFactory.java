/*
 * Adapts ActivityModule.activity() to the Factory interface that the components consume.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.view.activities.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    // Calls the module every time and throws NullPointerException if it returns null; the
    // components wrap this factory in DoubleCheck so that it runs only once each.
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity> create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /**
   * Calls the module directly, without the null check that get() applies.
   */
  public static BaseActivity proxyActivity(ActivityModule instance) {
    return instance.activity();
  }
}
