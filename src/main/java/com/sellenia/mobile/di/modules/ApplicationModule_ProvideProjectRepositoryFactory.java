/*
 * Turns a ProjectDataRepository from its Provider into the ProjectRepository binding by calling
 * ApplicationModule.provideProjectRepository. The create method is the entry point for building
 * the factory, and get is the call the graph makes on every request for a ProjectRepository.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.ProjectDataRepository;
import com.sellenia.mobile.domain.repository.ProjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProjectRepositoryFactory implements Factory<ProjectRepository> {
  private final ApplicationModule module;

  private final Provider<ProjectDataRepository> projectRepositoryProvider;

  public ApplicationModule_ProvideProjectRepositoryFactory(ApplicationModule module, Provider<ProjectDataRepository> projectRepositoryProvider) {  
    // Checked only with assertions enabled; otherwise nothing stops a null being stored here.
    assert module != null;
    this.module = module;
    assert projectRepositoryProvider != null;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override 
  public ProjectRepository get() {  
    // Nothing is cached in this class: each call resolves the provider and the module method
    // afresh, and Preconditions rejects a null result with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProjectRepository(projectRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectRepository> create(ApplicationModule module, Provider<ProjectDataRepository> projectRepositoryProvider) {  
    return new ApplicationModule_ProvideProjectRepositoryFactory(module, projectRepositoryProvider);
  }

  /**
   * Same module call as get, but without provider lookup or null checking.
   */
  public static ProjectRepository proxyProvideProjectRepository(ApplicationModule instance, ProjectDataRepository projectRepository) {  
    return instance.provideProjectRepository(projectRepository);
  }
}
