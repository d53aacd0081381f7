/*
 * Injected with a CommonRepository and the two executors. The executors go to the UseCase
 * constructor, and running on those threads is handled there. This class only supplies the
 * Observable to run, built from the two-argument form of buildUseCaseObservable.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.CommonRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case that passes data and method unchanged to CommonRepository.send.
 */
public class GetUserList extends UseCase {

    private final CommonRepository commonRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetUserList(CommonRepository commonRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commonRepository = commonRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        // Asks the repository for a new Observable on every call. What it emits and how errors
        // surface are decided by CommonRepository.send.
        return commonRepository.send(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }
}
