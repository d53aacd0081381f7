/*
 * Base subscriber that sends each ResponseDTO to one of three abstract callbacks: a retry path for
 * connection errors, an error path when the common status is "error", or normal handling.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.DefaultSubscriber;
import com.sellenia.mobile.domain.interactor.UseCase;

public abstract class RequestSubscriber extends DefaultSubscriber<ResponseDTO> {

    private UseCase useCase;

    public RequestSubscriber(UseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(ResponseDTO responseDTO) {
        super.onNext(responseDTO);
        boolean isError = false;

        // A response without a common part counts as not an error.
        if (responseDTO.getCommonDTO() != null) {
            isError = responseDTO.getCommonDTO().getStatus().equals("error");
        }

        // The connection-error check wins over the status check; with a null useCase such a
        // response goes on to the status check or handleRequest.
        if (isRefreshError(responseDTO)) {
            // Response data that is not a RequestData makes this cast throw ClassCastException.
            onErrorRefresh((RequestData) responseDTO.getData(), useCase);
        } else if (isError) {
            onError(responseDTO, responseDTO.getData(), responseDTO.getUrl());
        } else {
            handleRequest(responseDTO);
        }
    }

    private boolean isRefreshError(ResponseDTO responseDTO) {
        return responseDTO.isInternetConnectionError() && useCase != null;
    }

    public abstract void handleRequest(ResponseDTO responseDTO);

    public abstract void onError(ResponseDTO e, Object data, String url);

    public abstract void onErrorRefresh(RequestData dataRequest, UseCase useCase);
}
