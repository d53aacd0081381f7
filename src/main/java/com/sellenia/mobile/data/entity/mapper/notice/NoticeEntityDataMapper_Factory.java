/*
 * Supplies NoticeEntityDataMapper to Dagger. create returns one shared factory object, and every
 * get call builds a new mapper that is separate from the one getInstance keeps.
 */
package com.sellenia.mobile.data.entity.mapper.notice;

import dagger.internal.Factory;

public final class NoticeEntityDataMapper_Factory implements Factory<NoticeEntityDataMapper> {
  private static final NoticeEntityDataMapper_Factory INSTANCE = new NoticeEntityDataMapper_Factory();

  @Override
  public NoticeEntityDataMapper get() {
    return new NoticeEntityDataMapper();
  }

  public static Factory<NoticeEntityDataMapper> create() {
    return INSTANCE;
  }
}
