/*
 * Dagger factory for ProjectDataRepository. It holds one provider for each constructor argument:
 * the context, the data mapper and the JSON mapper. get pulls a value from each provider and calls
 * the package-private repository constructor, which is reachable because both classes share a
 * package. create returns the factory as a Factory for generated components.
 * newProjectDataRepository skips the providers and constructs a repository directly from values
 * the caller supplies.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDataRepository_Factory implements Factory<ProjectDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProjectEntityDataMapper> projectEntityDataMapperProvider;

  private final Provider<ProjectEntityJsonMapper> projectEntityJsonMapperProvider;

  public ProjectDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<ProjectEntityDataMapper> projectEntityDataMapperProvider,
      Provider<ProjectEntityJsonMapper> projectEntityJsonMapperProvider) {
    // Java assert statements run only when assertions are enabled. If they are not, a null
    // provider is stored silently and fails with NullPointerException at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert projectEntityDataMapperProvider != null;
    this.projectEntityDataMapperProvider = projectEntityDataMapperProvider;
    assert projectEntityJsonMapperProvider != null;
    this.projectEntityJsonMapperProvider = projectEntityJsonMapperProvider;
  }

  @Override
  public ProjectDataRepository get() {
    // The providers are queried in argument order, once per call. This factory does no caching, so
    // every get yields a new ProjectDataRepository.
    return new ProjectDataRepository(
        contextProvider.get(),
        projectEntityDataMapperProvider.get(),
        projectEntityJsonMapperProvider.get());
  }

  public static Factory<ProjectDataRepository> create(
      Provider<Context> contextProvider,
      Provider<ProjectEntityDataMapper> projectEntityDataMapperProvider,
      Provider<ProjectEntityJsonMapper> projectEntityJsonMapperProvider) {
    return new ProjectDataRepository_Factory(
        contextProvider, projectEntityDataMapperProvider, projectEntityJsonMapperProvider);
  }

  /** Proxies a call to {@link ProjectDataRepository#ProjectDataRepository} ()}. */
  public static ProjectDataRepository newProjectDataRepository(
      Context context,
      ProjectEntityDataMapper projectEntityDataMapper,
      ProjectEntityJsonMapper projectEntityJsonMapper) {
    // Does the same construction as get, but with ready values rather than providers, so nothing
    // is looked up from the object graph.
    return new ProjectDataRepository(context, projectEntityDataMapper, projectEntityJsonMapper);
  }
}
