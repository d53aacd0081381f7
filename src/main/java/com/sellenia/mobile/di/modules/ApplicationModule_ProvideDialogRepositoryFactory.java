/*
 * Supplies a DialogRepository by handing a DialogDataRepository to
 * ApplicationModule.provideDialogRepository. get() pulls the argument from its provider, calls the
 * module and throws NullPointerException on a null result. create() builds the same factory as the
 * constructor, and the static proxy takes a ready argument with no null check.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.DialogDataRepository;
import com.sellenia.mobile.domain.repository.DialogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDialogRepositoryFactory implements Factory<DialogRepository> {
  private final ApplicationModule module;

  private final Provider<DialogDataRepository> dialogRepositoryProvider;

  public ApplicationModule_ProvideDialogRepositoryFactory(
      ApplicationModule module, Provider<DialogDataRepository> dialogRepositoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null is stored and
    // fails later inside get() when it is dereferenced.
    assert module != null;
    this.module = module;
    assert dialogRepositoryProvider != null;
    this.dialogRepositoryProvider = dialogRepositoryProvider;
  }

  @Override
  public DialogRepository get() {
    return Preconditions.checkNotNull(
        module.provideDialogRepository(dialogRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogRepository> create(
      ApplicationModule module, Provider<DialogDataRepository> dialogRepositoryProvider) {
    return new ApplicationModule_ProvideDialogRepositoryFactory(module, dialogRepositoryProvider);
  }

  public static DialogRepository proxyProvideDialogRepository(
      ApplicationModule instance, DialogDataRepository dialogRepository) {
    return instance.provideDialogRepository(dialogRepository);
  }
}
