/*
 * Supplies message pooling data as MessagePoolingDTO objects. poolingData asks the store factory
 * for a cloud data store on each call and maps every entity it emits through the pooling data
 * mapper. Unlike the other repositories here, it has no onErrorReturn. Failures from the store or
 * the mapper therefore reach the subscriber as onError rather than as a flagged DTO.
 */
package com.sellenia.mobile.data.repository;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityDataMapper;
import com.sellenia.mobile.data.repository.datasource.messages_source.PoolingDataStore;
import com.sellenia.mobile.data.repository.datasource.messages_source.PoolingDataStoreFactory;
import com.sellenia.mobile.domain.dto.MessagePoolingDTO;
import com.sellenia.mobile.domain.repository.PoolingRepository;

import javax.inject.Inject;

import rx.Observable;

public class PoolingDataRepository implements PoolingRepository {

    public static final String TAG = PoolingDataRepository.class.getSimpleName();
    private final PoolingDataStoreFactory poolingDataStoreFactory;
    private final PoolingEntityDataMapper poolingEntityDataMapper;

    @Inject
    public PoolingDataRepository(PoolingDataStoreFactory poolingDataStoreFactory, PoolingEntityDataMapper poolingEntityDataMapper) {
        this.poolingDataStoreFactory = poolingDataStoreFactory;
        this.poolingEntityDataMapper = poolingEntityDataMapper;
    }

    @Override
    public Observable<MessagePoolingDTO> poolingData() {
        Log.d(TAG, "poolingData null");
        // The store is obtained from the factory on every call rather than held in a field.
        final PoolingDataStore poolingDataStore = poolingDataStoreFactory.createCloudDataStore();
        return poolingDataStore.poolingData().map(poolingData -> poolingEntityDataMapper.transform(poolingData));
    }
}
