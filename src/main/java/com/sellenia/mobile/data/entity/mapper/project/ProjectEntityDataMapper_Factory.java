/*
 * Dagger factory for ProjectEntityDataMapper: create returns one shared factory, and get
 * constructs a new mapper directly, without going through getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.project;

import dagger.internal.Factory;

public final class ProjectEntityDataMapper_Factory
    implements Factory<ProjectEntityDataMapper> {
  private static final ProjectEntityDataMapper_Factory INSTANCE =
      new ProjectEntityDataMapper_Factory();

  @Override
  public ProjectEntityDataMapper get() {
    return new ProjectEntityDataMapper();
  }

  public static Factory<ProjectEntityDataMapper> create() {
    return INSTANCE;
  }
}
