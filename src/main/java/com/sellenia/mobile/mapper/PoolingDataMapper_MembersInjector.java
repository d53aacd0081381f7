/*
 * Fills PoolingDataMapper's messageDataMapper field from a Provider; this is the field-injection
 * step the matching factory runs after construction. Each injection asks the provider again, so
 * whether mappers share one MessageDataMapper depends on how the provider is scoped. The static
 * injectMessageDataMapper sets the same field for a given instance and provider without needing an
 * injector object.
 */
package com.sellenia.mobile.mapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolingDataMapper_MembersInjector implements MembersInjector<PoolingDataMapper> {
  private final Provider<MessageDataMapper> messageDataMapperProvider;

  public PoolingDataMapper_MembersInjector(Provider<MessageDataMapper> messageDataMapperProvider) {
    // Checked only when Java assertions are enabled.
    assert messageDataMapperProvider != null;
    this.messageDataMapperProvider = messageDataMapperProvider;
  }

  public static MembersInjector<PoolingDataMapper> create(
      Provider<MessageDataMapper> messageDataMapperProvider) {
    return new PoolingDataMapper_MembersInjector(messageDataMapperProvider);
  }

  @Override
  public void injectMembers(PoolingDataMapper instance) {
    // Fails with an explicit message before the field write below would dereference a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageDataMapper = messageDataMapperProvider.get();
  }

  public static void injectMessageDataMapper(
      PoolingDataMapper instance, Provider<MessageDataMapper> messageDataMapperProvider) {
    instance.messageDataMapper = messageDataMapperProvider.get();
  }
}
