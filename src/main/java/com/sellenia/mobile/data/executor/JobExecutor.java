/*
 * Runs submitted Runnables on a thread pool built once in the constructor. execute() rejects a
 * null task and otherwise passes the task to that pool, where it waits in the queue until a worker
 * is free. The nested factory names each worker thread and marks it as a daemon.
 */
package com.sellenia.mobile.data.executor;

import com.sellenia.mobile.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's background executor: use cases subscribe on it and the caches write through it.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

    /**
     * Three threads are kept alive; the keep-alive time below, counted in seconds, applies only to
     * threads beyond that core count.
     */
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 10;

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    public JobExecutor() {
        this.threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        // Checked here so that a null task fails with an IllegalArgumentException carrying a
        // message, rather than the NullPointerException ThreadPoolExecutor itself would throw.
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.threadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named android_0, android_1 and so on, in creation order.
            Thread thread = new Thread(runnable, "android_" + counter++);
            // Daemon workers do not keep the JVM alive once they are the only threads left.
            thread.setDaemon(true);
            return thread;
        }
    }
}
