/*
 * Supplies a PostRepository to the dependency graph by asking a Provider for a PostDataRepository
 * and passing it to ApplicationModule.providePostRepository. The graph builds this factory through
 * create, then calls get each time a PostRepository is needed.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.PostDataRepository;
import com.sellenia.mobile.domain.repository.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostRepositoryFactory implements Factory<PostRepository> {
  private final ApplicationModule module;

  private final Provider<PostDataRepository> postRepositoryProvider;

  public ApplicationModule_ProvidePostRepositoryFactory(ApplicationModule module, Provider<PostDataRepository> postRepositoryProvider) {  
    // Assert statements run only when the JVM has assertions enabled; without them a null module
    // or provider is stored as is.
    assert module != null;
    this.module = module;
    assert postRepositoryProvider != null;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override 
  public PostRepository get() {  
    // The factory keeps no instance, so every call asks the provider again and reruns the module
    // method; a null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePostRepository(postRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostRepository> create(ApplicationModule module, Provider<PostDataRepository> postRepositoryProvider) {  
    return new ApplicationModule_ProvidePostRepositoryFactory(module, postRepositoryProvider);
  }

  /**
   * Calls the module method directly with a ready argument, skipping the provider and the null
   * check that get applies.
   */
  public static PostRepository proxyProvidePostRepository(ApplicationModule instance, PostDataRepository postRepository) {  
    return instance.providePostRepository(postRepository);
  }
}
