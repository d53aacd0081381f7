/*
 * Use case that hands both of its arguments, unchanged, to NotificationRepository.notifications
 * and returns the Observable that call produces. The executors go to the UseCase base class.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.NotificationRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetNotifications extends UseCase {

    private final NotificationRepository notificationRepository;

    @Inject
    public GetNotifications(NotificationRepository notificationRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.notificationRepository = notificationRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object objData, String filialId) {
        return notificationRepository.notifications(objData, filialId);
    }

    @Override
    protected Observable buildUseCaseObservable(String filialId, String sinceId, int count) {
        return null;
    }
}
