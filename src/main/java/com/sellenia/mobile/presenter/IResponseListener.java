/*
 * Callback for request results. onResponse gets a description, a list of models, the next-page
 * link and an auth header, and onError gets the error model. It extends Serializable, so an
 * instance can be stored in serialized form.
 */
package com.sellenia.mobile.presenter;

import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.CommonModel;

import java.io.Serializable;
import java.util.Collection;

public interface IResponseListener extends Serializable {
    void onResponse(CommonModel description, Collection<? extends BaseModel> list, String nextLink, String authHeader);
    void onError(CommonModel error);
}
