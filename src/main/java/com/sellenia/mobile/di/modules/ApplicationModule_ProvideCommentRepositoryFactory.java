/*
 * Adapts ApplicationModule.provideCommentRepository to a Factory of CommentRepository. Each get()
 * obtains a CommentDataRepository from the stored provider, passes it through the module method
 * and rejects null. create is the static constructor used while the graph is wired, and the proxy
 * method calls the module directly without the null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.CommentDataRepository;
import com.sellenia.mobile.domain.repository.CommentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCommentRepositoryFactory
    implements Factory<CommentRepository> {
  private final ApplicationModule module;

  private final Provider<CommentDataRepository> commentRepositoryProvider;

  public ApplicationModule_ProvideCommentRepositoryFactory(
      ApplicationModule module, Provider<CommentDataRepository> commentRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert commentRepositoryProvider != null;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  /**
   * If the module method returned null, checkNotNull would throw NullPointerException with this
   * message instead of returning null to the caller. With the present module, which returns its
   * argument, a null can only come from the injected provider.
   */
  @Override
  public CommentRepository get() {
    return Preconditions.checkNotNull(
        module.provideCommentRepository(commentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentRepository> create(
      ApplicationModule module, Provider<CommentDataRepository> commentRepositoryProvider) {
    return new ApplicationModule_ProvideCommentRepositoryFactory(
        module, commentRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideCommentRepository(CommentDataRepository)}. */
  public static CommentRepository proxyProvideCommentRepository(
      ApplicationModule instance, CommentDataRepository commentRepository) {
    return instance.provideCommentRepository(commentRepository);
  }
}
