/*
 * Binds ReviewModule.provideGetProjectCase into Dagger as a Factory<UseCase>. create takes the
 * module and a GetProjectList provider. get() resolves a GetProjectList on demand and returns
 * whatever UseCase the module builds from it.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideGetProjectCaseFactory implements Factory<UseCase> {
  private final ReviewModule module;

  private final Provider<GetProjectList> getProjectListProvider;

  public ReviewModule_ProvideGetProjectCaseFactory(
      ReviewModule module, Provider<GetProjectList> getProjectListProvider) {
    // Only checked when the JVM has assertions enabled, so nulls may otherwise be kept and fail
    // later in get().
    assert module != null;
    this.module = module;
    assert getProjectListProvider != null;
    this.getProjectListProvider = getProjectListProvider;
  }

  @Override
  public UseCase get() {
    // Rejects a null from the module with a NullPointerException instead of handing it to the
    // graph.
    return Preconditions.checkNotNull(
        module.provideGetProjectCase(getProjectListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCase> create(
      ReviewModule module, Provider<GetProjectList> getProjectListProvider) {
    return new ReviewModule_ProvideGetProjectCaseFactory(module, getProjectListProvider);
  }

  /** Proxies {@link ReviewModule#provideGetProjectCase(GetProjectList)}. */
  public static UseCase proxyProvideGetProjectCase(
      ReviewModule instance, GetProjectList getProjectList) {
    // Bypasses the null check applied in get().
    return instance.provideGetProjectCase(getProjectList);
  }
}
