/*
 * Use case that gets its Observable from FavoriteRepository.favorites, keeping only the repository
 * and handing the thread executor and post-execution thread to the UseCase superclass.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetFavoriteList extends UseCase {

    private final FavoriteRepository favoriteRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetFavoriteList(FavoriteRepository favoriteRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * The data object and method string go to favorites unchanged and unchecked, so a null in
     * either reaches the repository.
     */
    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        return favoriteRepository.favorites(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }

}
