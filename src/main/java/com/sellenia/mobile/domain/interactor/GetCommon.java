/*
 * Use case whose Observable comes from GetCommonRepository.data, forwarding the caller's data
 * object and method string unchanged. Unlike the other use cases here, its constructor takes the
 * executor and post-execution thread first and the repository last.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.GetCommonRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetCommon extends UseCase {

    private final GetCommonRepository getCommonRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetCommon(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, GetCommonRepository getCommonRepository) {
        super(threadExecutor, postExecutionThread);
        this.getCommonRepository = getCommonRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        return getCommonRepository.data(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }

}
