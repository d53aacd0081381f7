/*
 * Declares the Rx contract for the network layer: a generic request, a message fetch and a polling
 * call, each emitting its result through an Observable.
 */
package com.sellenia.mobile.data.net;

import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import rx.Observable;

public interface IRequestApi {
      Observable<ResponseObject> request(RequestData requestData, String token);
      Observable<ResponseObject> messages(String userId, String token, String timeStamp, String deviceId);
      Observable<PoolingData> poolingData();
}
