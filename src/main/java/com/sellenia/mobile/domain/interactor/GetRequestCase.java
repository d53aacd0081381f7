/*
 * Use case that forwards its object and string arguments to GetRepository.getData and returns that
 * Observable as is.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.GetRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetRequestCase extends UseCase {
    private static final String TAG = GetRequestCase.class.getSimpleName();
    private final GetRepository getRepository;

    @Inject
    protected GetRequestCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            GetRepository getRepository) {
        super(threadExecutor, postExecutionThread);
        this.getRepository = getRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object _filialId, String sinceId) {
        return getRepository.getData(_filialId, sinceId);
    }

    @Override
    protected Observable buildUseCaseObservable(String filialId, String sinceId, int count) {
        return null;
    }
}
