/*
 * Injected with a CommentRepository and the two executors. The executors go to the UseCase
 * constructor, and running on those threads is handled there. This class only supplies the
 * Observable to run, built from the two-argument form of buildUseCaseObservable.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.CommentRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case that passes data and method unchanged to CommentRepository.comments.
 */
public class GetCommentList extends UseCase {

    private final CommentRepository commentRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetCommentList(CommentRepository commentRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        // Asks the repository for a new Observable on every call. What it emits and how errors
        // surface are decided by CommentRepository.
        return commentRepository.comments(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }
}
