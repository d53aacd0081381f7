/*
 * Injected with an EventRepository and the two executors. The executors go to the UseCase
 * constructor, and running on those threads is handled there. This class only supplies the
 * Observable to run, built from the two-argument form of buildUseCaseObservable.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.EventRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case that passes data and method unchanged to EventRepository.events.
 */
public class GetEventList extends UseCase {

    private final EventRepository eventRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    protected GetEventList(EventRepository eventRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.eventRepository = eventRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object data, String method) {
        // Asks the repository for a new Observable on every call. What it emits and how errors
        // surface are decided by EventRepository.
        return eventRepository.events(data, method);
    }

    @Override
    protected Observable buildUseCaseObservable(String formatRequest, String params, int typeRequest) {
        return null;
    }
}
