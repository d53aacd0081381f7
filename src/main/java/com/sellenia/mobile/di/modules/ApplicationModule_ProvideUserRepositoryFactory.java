/*
 * Supplies the CommonRepository binding, whose backing object is a UserDataRepository taken from
 * its Provider and passed to ApplicationModule.provideUserRepository. The create method builds the
 * factory, and the graph calls get for each CommonRepository it needs.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.UserDataRepository;
import com.sellenia.mobile.domain.repository.CommonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<CommonRepository> {
  private final ApplicationModule module;

  private final Provider<UserDataRepository> userRepositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module, Provider<UserDataRepository> userRepositoryProvider) {  
    // Enforced only with assertions enabled; otherwise null arguments pass through.
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override 
  public CommonRepository get() {  
    // The factory stores nothing, so the provider is read again and the module method rerun on
    // every call; a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserRepository(userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonRepository> create(ApplicationModule module, Provider<UserDataRepository> userRepositoryProvider) {  
    return new ApplicationModule_ProvideUserRepositoryFactory(module, userRepositoryProvider);
  }

  /**
   * Direct module call with a supplied UserDataRepository, with no provider and no null check.
   */
  public static CommonRepository proxyProvideUserRepository(ApplicationModule instance, UserDataRepository userRepository) {  
    return instance.provideUserRepository(userRepository);
  }
}
