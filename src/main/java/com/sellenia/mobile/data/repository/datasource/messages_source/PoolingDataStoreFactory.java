/*
 * Builds pooling data stores, and every store it returns reads from the network. The constructor
 * keeps the application context rather than the one passed in. create and createCloudDataStore
 * each build a new JSON mapper, a REST client and a CloudPoolingDataStore, all sharing the cache
 * given to the constructor.
 */
package com.sellenia.mobile.data.repository.datasource.messages_source;

import android.content.Context;

import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;

import javax.inject.Inject;

public class PoolingDataStoreFactory {
    private final Context mContext;
    private final IPoolingCache iPoolingCache;

    @Inject
    public PoolingDataStoreFactory(Context context, IPoolingCache iPoolingCache) {
        // Only context is checked, so a null cache is accepted and passed on to each store.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Holding the application context keeps this factory from referencing a shorter-lived
        // context such as an activity.
        this.mContext = context.getApplicationContext();
        this.iPoolingCache = iPoolingCache;
    }

    public PoolingDataStore create(String offset) {
        PoolingDataStore poolingDataStore;
        poolingDataStore = this.createCloudDataStore();
        return poolingDataStore;
    }


    public PoolingDataStore createCloudDataStore() {
        PoolingEntityJsonMapper poolingEntityJsonMapper = new PoolingEntityJsonMapper();
        IRequestApi restApi = new RequestApiImpl(this.mContext, poolingEntityJsonMapper);
        return new CloudPoolingDataStore(restApi, this.iPoolingCache);
    }
}
