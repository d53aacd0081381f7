package com.sellenia.mobile.domain.interactor;

/**
 * Default subscriber base class: handles nothing itself. Subscribers of the use cases extend it
 * and override what they need.
 */
public class DefaultSubscriber<T> extends rx.Subscriber<T> {
    @Override
    public void onCompleted() {
        // no-op by default.
    }

    @Override
    public void onError(Throwable e) {
        // no-op by default.
    }

    @Override
    public void onNext(T t) {
        // no-op by default.
    }
}
