/*
 * Maps a MessagePoolingDTO into a PoolingDataModel, copying its type, count, owner and contact
 * fields and converting any embedded message through the injected MessageDataMapper. Dagger builds
 * the mapper with constructor injection followed by field injection. So messageDataMapper is set
 * only after construction and must be in place before transform meets a non-null message.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.MessagePoolingDTO;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.util.Logger;

import javax.inject.Inject;

@PerActivity
public class PoolingDataMapper {

    /**
     * Package-private so that PoolingDataMapper_MembersInjector in the same package can assign it
     * directly.
     */
    @Inject
    MessageDataMapper messageDataMapper;

    @Inject
    PoolingDataMapper() {
    }

    /**
     * Returns null for a null DTO; the message stays unset when the DTO carries none.
     */
    public PoolingDataModel transform(MessagePoolingDTO messagePooling) {
        PoolingDataModel poolingDataModel = null;
        if (messagePooling != null) {
            poolingDataModel = new PoolingDataModel();
            Logger.d(PoolingDataMapper.class.getSimpleName(),"getType: " + messagePooling.getType()+ " message " + messagePooling.getMessage());
            poolingDataModel.setType(messagePooling.getType());
            if(messagePooling.getMessage() != null) {
                poolingDataModel.setMessage(messageDataMapper.transform(messagePooling.getMessage()));
            }
            poolingDataModel.setCount(messagePooling.getCount());
            poolingDataModel.setContactId(messagePooling.getContactId());
            poolingDataModel.setOwnerId(messagePooling.getOwnerId());
            poolingDataModel.setOwnerType(messagePooling.getOwnerType());
        }
        return poolingDataModel;
    }

}
