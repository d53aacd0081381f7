/*
 * Dagger factory for JobExecutor. Each get() constructs a new executor with its own thread pool,
 * so sharing one executor depends on how the caller scopes this factory.
 */
package com.sellenia.mobile.data.executor;

import dagger.internal.Factory;

public final class JobExecutor_Factory implements Factory<JobExecutor> {
  private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
