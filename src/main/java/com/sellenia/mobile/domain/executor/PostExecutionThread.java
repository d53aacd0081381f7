/*
 * Gives access to one RxJava Scheduler; each use case constructor below takes it alongside a
 * ThreadExecutor.
 */
package com.sellenia.mobile.domain.executor;

import rx.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
