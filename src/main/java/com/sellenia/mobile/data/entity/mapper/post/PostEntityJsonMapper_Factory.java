/*
 * Builds PostEntityJsonMapper objects for Dagger. get calls the no-argument constructor, runs the
 * stored members injector on the new object and returns the injected instance.
 */
package com.sellenia.mobile.data.entity.mapper.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostEntityJsonMapper_Factory implements Factory<PostEntityJsonMapper> {
  private final MembersInjector<PostEntityJsonMapper> postEntityJsonMapperMembersInjector;

  public PostEntityJsonMapper_Factory(
      MembersInjector<PostEntityJsonMapper> postEntityJsonMapperMembersInjector) {
    // This check runs only when Java assertions are enabled; otherwise a null injector is accepted
    // here.
    assert postEntityJsonMapperMembersInjector != null;
    this.postEntityJsonMapperMembersInjector = postEntityJsonMapperMembersInjector;
  }

  @Override
  public PostEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        postEntityJsonMapperMembersInjector, new PostEntityJsonMapper());
  }

  /**
   * Each call returns a new factory bound to the given injector.
   */
  public static Factory<PostEntityJsonMapper> create(
      MembersInjector<PostEntityJsonMapper> postEntityJsonMapperMembersInjector) {
    return new PostEntityJsonMapper_Factory(postEntityJsonMapperMembersInjector);
  }
}
