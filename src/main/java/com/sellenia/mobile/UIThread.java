/*
 * A singleton that Dagger builds through its empty injectable constructor, handing observers the
 * RxAndroid main-thread scheduler.
 */
package com.sellenia.mobile;

import com.sellenia.mobile.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers use case results on the Android main thread.
 */
@Singleton
public class UIThread implements PostExecutionThread {

    @Inject
    public UIThread() {
    }

    @Override
    public Scheduler getScheduler() {
        // Nothing is held here; the scheduler comes from AndroidSchedulers on every call.
        return AndroidSchedulers.mainThread();
    }
}
