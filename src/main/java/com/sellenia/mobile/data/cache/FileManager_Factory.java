/*
 * Dagger factory for FileManager: create returns one shared stateless factory, and each get
 * constructs a new FileManager.
 */
package com.sellenia.mobile.data.cache;

import dagger.internal.Factory;

public final class FileManager_Factory implements Factory<FileManager> {
  private static final FileManager_Factory INSTANCE = new FileManager_Factory();

  @Override
  public FileManager get() {
    return new FileManager();
  }

  public static Factory<FileManager> create() {
    return INSTANCE;
  }
}
