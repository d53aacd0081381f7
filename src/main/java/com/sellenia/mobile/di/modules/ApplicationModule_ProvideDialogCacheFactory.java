/*
 * Adapts ApplicationModule.provideDialogCache to a Factory of IDialogCache. get() pulls a
 * DialogCacheImpl from the stored provider, passes it through the module method and fails with
 * NullPointerException on a null result. create builds the factory from the module and provider,
 * and proxyProvideDialogCache skips the provider and the null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.cache.dialog_cache.DialogCacheImpl;
import com.sellenia.mobile.data.cache.dialog_cache.IDialogCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDialogCacheFactory implements Factory<IDialogCache> {
  private final ApplicationModule module;

  private final Provider<DialogCacheImpl> dialogCacheProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled, so with them disabled a
   * null would surface later, at get().
   */
  public ApplicationModule_ProvideDialogCacheFactory(
      ApplicationModule module, Provider<DialogCacheImpl> dialogCacheProvider) {
    assert module != null;
    this.module = module;
    assert dialogCacheProvider != null;
    this.dialogCacheProvider = dialogCacheProvider;
  }

  @Override
  public IDialogCache get() {
    return Preconditions.checkNotNull(
        module.provideDialogCache(dialogCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDialogCache> create(
      ApplicationModule module, Provider<DialogCacheImpl> dialogCacheProvider) {
    return new ApplicationModule_ProvideDialogCacheFactory(module, dialogCacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideDialogCache(DialogCacheImpl)}. */
  public static IDialogCache proxyProvideDialogCache(
      ApplicationModule instance, DialogCacheImpl dialogCache) {
    return instance.provideDialogCache(dialogCache);
  }
}
