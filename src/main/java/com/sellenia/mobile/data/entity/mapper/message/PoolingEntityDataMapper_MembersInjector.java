/*
 * Sets the package-private messageEntityDataMapper field of a PoolingEntityDataMapper from a
 * Provider, either through injectMembers or through the static helper. The provider is asked on
 * each injection, so whether instances share one mapper depends on that provider.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoolingEntityDataMapper_MembersInjector
    implements MembersInjector<PoolingEntityDataMapper> {
  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  public PoolingEntityDataMapper_MembersInjector(
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
  }

  public static MembersInjector<PoolingEntityDataMapper> create(
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    return new PoolingEntityDataMapper_MembersInjector(messageEntityDataMapperProvider);
  }

  @Override
  public void injectMembers(PoolingEntityDataMapper instance) {
    // A null instance is rejected with an explicit NullPointerException before the provider is
    // called or the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance for null. A null instance throws
   * NullPointerException at the field write, after the provider has already been called.
   */
  public static void injectMessageEntityDataMapper(
      PoolingEntityDataMapper instance,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
  }
}
