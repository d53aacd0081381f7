/*
 * Dagger factory that creates a DialogDataMapper with its no-argument constructor and then runs
 * the members injector, so each get() returns a new mapper with its fields injected.
 */
package com.sellenia.mobile.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DialogDataMapper_Factory implements Factory<DialogDataMapper> {
  private final MembersInjector<DialogDataMapper> dialogDataMapperMembersInjector;

  public DialogDataMapper_Factory(MembersInjector<DialogDataMapper> dialogDataMapperMembersInjector) {
    // This check runs only when JVM assertions are enabled; otherwise a null injector fails later,
    // in get().
    assert dialogDataMapperMembersInjector != null;
    this.dialogDataMapperMembersInjector = dialogDataMapperMembersInjector;
  }

  @Override
  public DialogDataMapper get() {
    return MembersInjectors.injectMembers(
        dialogDataMapperMembersInjector, new DialogDataMapper());
  }

  public static Factory<DialogDataMapper> create(
      MembersInjector<DialogDataMapper> dialogDataMapperMembersInjector) {
    return new DialogDataMapper_Factory(dialogDataMapperMembersInjector);
  }
}
