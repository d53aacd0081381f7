/*
 * Adapts ApplicationModule.provideCommentCache to Dagger's Factory interface. The constructor
 * stores the module and a provider of CommentCacheImpl. Each get() takes an instance from that
 * provider, passes it through the module method and rejects a null result. create is the static
 * entry point used when the graph is built, and proxyProvideCommentCache calls the module method
 * directly without the null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.cache.comment_cache.CommentCacheImpl;
import com.sellenia.mobile.data.cache.comment_cache.ICommentCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCommentCacheFactory implements Factory<ICommentCache> {
  private final ApplicationModule module;

  private final Provider<CommentCacheImpl> commentCacheProvider;

  public ApplicationModule_ProvideCommentCacheFactory(
      ApplicationModule module, Provider<CommentCacheImpl> commentCacheProvider) {
    assert module != null;
    this.module = module;
    assert commentCacheProvider != null;
    this.commentCacheProvider = commentCacheProvider;
  }

  /**
   * No caching happens here. Whether repeated get() calls share one cache depends on the
   * CommentCacheImpl provider and on any DoubleCheck wrapping that the component adds around this
   * factory.
   */
  @Override
  public ICommentCache get() {
    return Preconditions.checkNotNull(
        module.provideCommentCache(commentCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICommentCache> create(
      ApplicationModule module, Provider<CommentCacheImpl> commentCacheProvider) {
    return new ApplicationModule_ProvideCommentCacheFactory(module, commentCacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideCommentCache(CommentCacheImpl)}. */
  public static ICommentCache proxyProvideCommentCache(
      ApplicationModule instance, CommentCacheImpl commentCache) {
    return instance.provideCommentCache(commentCache);
  }
}
