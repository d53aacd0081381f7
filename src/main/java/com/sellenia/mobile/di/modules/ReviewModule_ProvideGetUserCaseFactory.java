/*
 * Makes ReviewModule.provideGetUserCase available to Dagger as a Factory<UseCase>. create holds
 * the module and a GetUserList provider. Each get() takes a GetUserList from the provider and
 * returns the module's UseCase.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetUserCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetUserList> getUserListProvider;

  public ReviewModule_ProvideGetUserCaseFactory(
      ReviewModule module, Provider<GetUserList> getUserListProvider) {
    // These checks apply only with assertions enabled; otherwise a null fails later, inside get().
    assert module != null;
    this.module = module;
    assert getUserListProvider != null;
    this.getUserListProvider = getUserListProvider;
  }

  @Override
  public UseCase get() {
    // Asks the provider on each call and throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetUserCase(getUserListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetUserList> getUserListProvider) {
    return new ReviewModule_ProvideGetUserCaseFactory(module, getUserListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetUserCase(GetUserList)}. */
  public static UseCase proxyProvideGetUserCase(
      ReviewModule instance, GetUserList getUserList) {
    // Skips the null check that get() performs.
    return instance.provideGetUserCase(getUserList);
  }
}
