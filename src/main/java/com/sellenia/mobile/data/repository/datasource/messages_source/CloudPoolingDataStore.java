/*
 * Supplies pooling data from the network: poolingData hands back the client's Observable
 * unchanged, so subscription, threading and errors are whatever that client defines.
 */
package com.sellenia.mobile.data.repository.datasource.messages_source;

import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;

import rx.Observable;

public class CloudPoolingDataStore implements PoolingDataStore {
    private final IRequestApi restApi;
    private final IPoolingCache iPoolingCache;

    /**
     * Package-private, so instances are made from within this package, as the factory does.
     */
    CloudPoolingDataStore(IRequestApi iRequestApi, IPoolingCache iCache) {
        this.restApi = iRequestApi;
        this.iPoolingCache = iCache;
    }

    @Override
    public Observable<PoolingData> poolingData() {
        return this.restApi.poolingData();
    }

}
