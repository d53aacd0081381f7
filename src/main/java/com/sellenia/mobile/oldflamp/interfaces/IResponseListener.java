/*
 * Callback for an API call: onError receives the failure as Common, onResponse the parsed models
 * plus access and refresh tokens.
 */
package com.sellenia.mobile.oldflamp.interfaces;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;
import com.sellenia.mobile.oldflamp.pojo.Common;

import java.io.Serializable;
import java.util.List;

public interface IResponseListener extends Serializable {
    void onError(Common error);

    void onResponse(Common response, List<? extends ApiModel> apiModelList, String accessToken, String refreshToken);
}
