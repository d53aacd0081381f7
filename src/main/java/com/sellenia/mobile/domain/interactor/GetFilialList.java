/*
 * Use case that gets its Observable from FilialRepository.filials, storing only the repository
 * while the UseCase superclass receives the thread executor and post-execution thread.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.FilialRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetFilialList extends UseCase {

    private final FilialRepository filialRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetFilialList(FilialRepository filialRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.filialRepository = filialRepository;
    }

    /**
     * Forwards data and method to filials as they are, with no checks, so a null in either reaches
     * the repository unchanged.
     */
    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        return filialRepository.filials(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }

}
