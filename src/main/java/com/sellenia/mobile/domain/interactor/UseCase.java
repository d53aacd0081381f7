/*
 * Base class for use cases. A subclass builds an Observable from the request data, and execute
 * subscribes it on a scheduler backed by the ThreadExecutor, with results delivered on the
 * PostExecutionThread scheduler. The object holds the last built observable and the current
 * subscription as mutable fields. execute overwrites the stored subscription without unsubscribing
 * the earlier one, while retry unsubscribes the stored one before rebuilding, and unsubscribe
 * cancels it.
 */
package com.sellenia.mobile.domain.interactor;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class UseCase {
	
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	/**
	 * Starts out as an empty subscription, so unsubscribe and retry can be called before any
	 * execute without a null check.
	 */
	private Subscription subscription = Subscriptions.empty();
	private Observable observable;

	protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
	}

	public void execute(Subscriber subscriber, Object dataForWebServiceRequest, String nextFormatRequest) {
		observable = buildUseCaseObservable(dataForWebServiceRequest, nextFormatRequest);
		// Each answer carries the request it answers, so a token refresh can replay it
		// (AuthHelper.RefreshRequestSubscriber).
		observable = observable.doOnNext(o -> {
			// Only a ResponseDTO whose data is still null gets the request object attached; for
			// example, a response that already holds data, or a CommonDTO, passes through
			// unchanged.
			if (o instanceof ResponseDTO && ((ResponseDTO) o).getData() == null)
				((ResponseDTO) o).setData(dataForWebServiceRequest);
		});
		subscription = observable.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
	}

    /**
     * This overload has no doOnNext step, so the ResponseDTO objects it emits do not get the
     * request attached.
     */
    public void execute(Subscriber subscriber, String formatRequest, String dataForWebService, int typeRequest) {
        observable = buildUseCaseObservable(formatRequest, dataForWebService, typeRequest);
        subscription = observable.subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }

    /**
     * Cancels the stored subscription, then rebuilds the stream from the same request data. Unlike
     * execute, it adds no doOnNext step, so responses are not tagged with the request.
     */
    public void retry(Subscriber subscriber, Object dataForWebServiceRequest, String nextFormatRequest) {
        subscription.unsubscribe();
		observable = buildUseCaseObservable(dataForWebServiceRequest, nextFormatRequest);
		subscription = observable.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);

    }

    @RxLogObservable
	protected abstract Observable<List<BaseDTO>> buildUseCaseObservable(Object dataForWebServiceRequest, String nextFormatRequest);

    @RxLogObservable
	protected abstract Observable buildUseCaseObservable(String formatRequest, String dataForWebService, int typeRequest);

	public void unsubscribe() {
		// The guard means that calling unsubscribe twice, or calling it on the initial empty
		// subscription, does nothing.
		if(!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	
}
