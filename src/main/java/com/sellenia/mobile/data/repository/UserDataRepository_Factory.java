/*
 * Builds UserDataRepository instances from three providers, one per constructor argument. The
 * constructor only stores the providers. Each get() asks every provider for a value and constructs
 * a new repository, so nothing is cached here. create wraps the providers in this factory, and
 * newUserDataRepository builds a repository directly from ready values.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<Context> mContextProvider;
  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;
  private final Provider<UserEntityJsonMapper> userEntityJsonMapperProvider;

  public UserDataRepository_Factory(
      Provider<Context> mContextProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<UserEntityJsonMapper> userEntityJsonMapperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get().
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert userEntityDataMapperProvider != null;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    assert userEntityJsonMapperProvider != null;
    this.userEntityJsonMapperProvider = userEntityJsonMapperProvider;
  }

  @Override
  public UserDataRepository get() {
    // Providers are read in constructor-parameter order: context, data mapper, then JSON mapper.
    return new UserDataRepository(
        mContextProvider.get(),
        userEntityDataMapperProvider.get(),
        userEntityJsonMapperProvider.get());
  }

  public static Factory<UserDataRepository> create(
      Provider<Context> mContextProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<UserEntityJsonMapper> userEntityJsonMapperProvider) {
    return new UserDataRepository_Factory(
        mContextProvider, userEntityDataMapperProvider, userEntityJsonMapperProvider);
  }
  
  public static UserDataRepository newUserDataRepository(
      Context context,
      UserEntityDataMapper mapper,
      UserEntityJsonMapper jsonMapper) {
    return new UserDataRepository(context, mapper, jsonMapper);
  }
}
