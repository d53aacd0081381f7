/*
 * Contract for any source that emits pooling data as an Observable.
 */
package com.sellenia.mobile.data.repository.datasource.messages_source;

import com.sellenia.mobile.oldflamp.pojo.PoolingData;

import rx.Observable;

public interface PoolingDataStore {
    Observable<PoolingData> poolingData();
}
