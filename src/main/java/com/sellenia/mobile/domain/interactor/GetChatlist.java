/*
 * Use case that gets its Observable from DialogRepository.dialogs; the UseCase superclass receives
 * the thread executor and post-execution thread, and this class keeps only the repository.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.DialogRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetChatlist extends UseCase {

    private final DialogRepository dialogRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetChatlist(DialogRepository dialogRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.dialogRepository = dialogRepository;
    }

    /**
     * Passes data and nextLink straight to dialogs with no checks, so a null in either reaches the
     * repository unchanged.
     */
    @Override
    protected Observable buildUseCaseObservable(Object data, String nextLink) {
        return dialogRepository.dialogs(data, nextLink);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }
}
