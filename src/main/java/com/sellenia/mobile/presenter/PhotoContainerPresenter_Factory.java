/*
 * Returns one shared factory instance from create; each get call builds a new
 * PhotoContainerPresenter, which takes no constructor arguments.
 */
package com.sellenia.mobile.presenter;

import dagger.internal.Factory;

public final class PhotoContainerPresenter_Factory implements Factory<PhotoContainerPresenter> {
  private static final PhotoContainerPresenter_Factory INSTANCE = new PhotoContainerPresenter_Factory();

  @Override
  public PhotoContainerPresenter get() {  
    return new PhotoContainerPresenter();
  }

  public static Factory<PhotoContainerPresenter> create() {  
    return INSTANCE;
  }
}
