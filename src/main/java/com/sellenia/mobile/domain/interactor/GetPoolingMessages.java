/*
 * Use case that exposes PoolingRepository.poolingData() as its Observable and ignores the
 * arguments passed in. Each construction also writes a debug log line naming the three injected
 * dependencies.
 */
package com.sellenia.mobile.domain.interactor;

import android.util.Log;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PoolingRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetPoolingMessages extends UseCase {

    private final PoolingRepository poolingRepository;

    @Inject
    protected GetPoolingMessages(PoolingRepository poolingRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // The tag is PoolingRepository's simple class name, not this class's. The message
        // concatenates each dependency's toString(), and it is emitted every time an instance is
        // built.
        Log.d(PoolingRepository.class.getSimpleName(), "poolingRepository " + poolingRepository + " threadExecutor " + threadExecutor +
                " postExecutionThread " + postExecutionThread);
        this.poolingRepository = poolingRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object obj, String link) {
        return poolingRepository.poolingData();
    }

    @Override
    protected Observable buildUseCaseObservable(String type, String text, int size) {
        return null;
    }
}
