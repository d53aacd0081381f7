/*
 * Dagger factory that builds a CommentEntityJsonMapper and then runs the supplied members injector
 * on it. Each get returns a new injected mapper, and each create call wraps the injector in a new
 * factory.
 */
package com.sellenia.mobile.data.entity.mapper.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentEntityJsonMapper_Factory implements Factory<CommentEntityJsonMapper> {
  private final MembersInjector<CommentEntityJsonMapper> commentEntityJsonMapperMembersInjector;

  public CommentEntityJsonMapper_Factory(
      MembersInjector<CommentEntityJsonMapper> commentEntityJsonMapperMembersInjector) {
    // The assert only checks when JVM assertions are enabled; otherwise a null injector is
    // accepted here.
    assert commentEntityJsonMapperMembersInjector != null;
    this.commentEntityJsonMapperMembersInjector = commentEntityJsonMapperMembersInjector;
  }

  @Override
  public CommentEntityJsonMapper get() {
    // The constructor runs first and creates the mapper's Gson, and member injection follows on
    // the finished object.
    return MembersInjectors.injectMembers(
        commentEntityJsonMapperMembersInjector, new CommentEntityJsonMapper());
  }

  public static Factory<CommentEntityJsonMapper> create(
      MembersInjector<CommentEntityJsonMapper> commentEntityJsonMapperMembersInjector) {
    return new CommentEntityJsonMapper_Factory(commentEntityJsonMapperMembersInjector);
  }
}
