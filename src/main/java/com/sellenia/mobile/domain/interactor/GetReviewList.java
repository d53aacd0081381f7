/*
 * Use case that sends an object and a link through ReviewRepository.send and returns the resulting
 * Observable. It logs both inputs first.
 */
package com.sellenia.mobile.domain.interactor;

import android.util.Log;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.ReviewRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetReviewList extends UseCase {

    private final ReviewRepository reviewRepository;

    @Inject
    protected GetReviewList(ReviewRepository reviewRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.reviewRepository = reviewRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object obj, String nextLink) {
        // Debug log tagged with the literal "GetReviewList", printing obj's toString() and the
        // link on every build call, before the repository is reached.
        Log.d("GetReviewList", obj + " url: " + nextLink);
        return reviewRepository.send(obj, nextLink);
    }

    @Override
    protected Observable buildUseCaseObservable(String type, String text, int size) {
        return null;
    }
}
