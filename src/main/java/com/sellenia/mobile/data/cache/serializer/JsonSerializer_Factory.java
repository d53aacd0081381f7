/*
 * Dagger factory for JsonSerializer. One shared, stateless factory object is handed out, and its
 * get() returns a fresh JsonSerializer on every call.
 */
package com.sellenia.mobile.data.cache.serializer;

import dagger.internal.Factory;

public final class JsonSerializer_Factory implements Factory<JsonSerializer> {
  private static final JsonSerializer_Factory INSTANCE = new JsonSerializer_Factory();

  @Override
  public JsonSerializer get() {
    return new JsonSerializer();
  }

  public static Factory<JsonSerializer> create() {
    return INSTANCE;
  }
}
