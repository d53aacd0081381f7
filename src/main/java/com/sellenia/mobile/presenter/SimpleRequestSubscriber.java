/*
 * Request subscriber that ignores successful responses and refresh errors. On error it passes the
 * response to AuthHelper.checkAuthError together with its use case and a new subscriber built from
 * the same context and use case.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;

import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;

public class SimpleRequestSubscriber extends RequestSubscriber {

    /**
     * Both fields are kept only for onError, which passes them on and uses them to build the
     * replacement subscriber.
     */
    Context context;
    UseCase useCase;

    public SimpleRequestSubscriber(Context context, UseCase useCase) {
        super(useCase);

        this.context = context;
        this.useCase = useCase;
    }

    @Override
    public void handleRequest(ResponseDTO responseDTO) {

    }

    @Override
    public void onErrorRefresh(RequestData data, UseCase useCase) {

    }

    @Override
    public void onError(ResponseDTO response, Object data, String url) {
        // The same use case fills both UseCase parameters, and the new subscriber repeats this
        // error handling for any further failure.
        AuthHelper.checkAuthError(context, response, useCase, useCase, new SimpleRequestSubscriber(context, useCase));
    }

}
