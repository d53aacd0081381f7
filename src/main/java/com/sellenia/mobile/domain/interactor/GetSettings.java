/*
 * Fetches settings by passing the request object and format string unchanged to the settings
 * repository; the UseCase base class adds the schedulers and the subscription.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.SettingsRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetSettings extends UseCase{

    private final SettingsRepository settingsRepository;

    @Inject
    protected GetSettings(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SettingsRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.settingsRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object dataForWebServiceRequest, String nextFormatRequest) {
        // Builds the stream only; nothing is subscribed until UseCase.execute or retry attaches
        // the schedulers and the subscriber.
        return settingsRepository.settings(dataForWebServiceRequest, nextFormatRequest);
    }

    @Override
    protected Observable buildUseCaseObservable(String dataForWebServiceRequest, String nextFormatRequest, int idTypeRequest) {
        return null;
    }

}
