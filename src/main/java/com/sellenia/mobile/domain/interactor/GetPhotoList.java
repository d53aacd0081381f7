/*
 * Use case that delegates to PhotoRepository.photos with the object and link it receives,
 * returning that Observable as is. The executors are only handed to UseCase.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PhotoRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetPhotoList extends UseCase {

    private final PhotoRepository photoRepository;

    @Inject
    protected GetPhotoList(PhotoRepository photoRepository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.photoRepository = photoRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object obj, String nextLink) {
        return photoRepository.photos(obj, nextLink);
    }

    @Override
    protected Observable buildUseCaseObservable(String type, String text, int size) {
        return null;
    }
}
