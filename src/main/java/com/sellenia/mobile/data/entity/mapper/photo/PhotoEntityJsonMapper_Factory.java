/*
 * Supplies PhotoEntityJsonMapper to Dagger. get constructs the mapper, which creates its Gson, and
 * then applies the members injector to it before returning it. Each create call gives a new
 * factory bound to the given injector, and each get gives a new mapper.
 */
package com.sellenia.mobile.data.entity.mapper.photo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhotoEntityJsonMapper_Factory implements Factory<PhotoEntityJsonMapper> {
  private final MembersInjector<PhotoEntityJsonMapper> photoEntityJsonMapperMembersInjector;

  public PhotoEntityJsonMapper_Factory(MembersInjector<PhotoEntityJsonMapper> photoEntityJsonMapperMembersInjector) {  
    // The injector must be non-null; this is checked only when assertions are enabled.
    assert photoEntityJsonMapperMembersInjector != null;
    this.photoEntityJsonMapperMembersInjector = photoEntityJsonMapperMembersInjector;
  }

  @Override
  public PhotoEntityJsonMapper get() {  
    return MembersInjectors.injectMembers(photoEntityJsonMapperMembersInjector, new PhotoEntityJsonMapper());
  }

  public static Factory<PhotoEntityJsonMapper> create(MembersInjector<PhotoEntityJsonMapper> photoEntityJsonMapperMembersInjector) {  
    return new PhotoEntityJsonMapper_Factory(photoEntityJsonMapperMembersInjector);
  }
}
