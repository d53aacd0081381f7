/*
 * Provides ProjectEntityJsonMapper objects to Dagger. get calls the no-argument constructor, which
 * builds the Gson instance, then runs the stored members injector on the result and returns it.
 */
package com.sellenia.mobile.data.entity.mapper.project;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProjectEntityJsonMapper_Factory
    implements Factory<ProjectEntityJsonMapper> {
  private final MembersInjector<ProjectEntityJsonMapper> projectEntityJsonMapperMembersInjector;

  public ProjectEntityJsonMapper_Factory(
      MembersInjector<ProjectEntityJsonMapper> projectEntityJsonMapperMembersInjector) {
    // This check only runs when Java assertions are enabled.
    assert projectEntityJsonMapperMembersInjector != null;
    this.projectEntityJsonMapperMembersInjector = projectEntityJsonMapperMembersInjector;
  }

  @Override
  public ProjectEntityJsonMapper get() {
    return MembersInjectors.injectMembers(
        projectEntityJsonMapperMembersInjector, new ProjectEntityJsonMapper());
  }

  /**
   * Returns a new factory for each call, bound to the given injector.
   */
  public static Factory<ProjectEntityJsonMapper> create(
      MembersInjector<ProjectEntityJsonMapper> projectEntityJsonMapperMembersInjector) {
    return new ProjectEntityJsonMapper_Factory(projectEntityJsonMapperMembersInjector);
  }
}
