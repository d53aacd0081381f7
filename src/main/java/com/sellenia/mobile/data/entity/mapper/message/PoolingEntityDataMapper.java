/*
 * Converts PoolingData into a MessagePoolingDTO, passing any embedded message to the injected
 * MessageEntityDataMapper. As a side effect it writes the count into the static
 * SessionCache.unreadMessagesCount, which is state shared beyond this mapper.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import android.util.Log;

import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.domain.dto.MessagePoolingDTO;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PoolingEntityDataMapper {

    @Inject
    MessageEntityDataMapper messageEntityDataMapper;

    @Inject
    public PoolingEntityDataMapper() {
    }

    /**
     * Returns null for null input and leaves the cache untouched in that case. The
     * messageEntityDataMapper field must be injected before a call whose data carries a message.
     */
    public MessagePoolingDTO transform(PoolingData data){
        MessagePoolingDTO poolingDTO = null;
        if (data != null){
            poolingDTO = new MessagePoolingDTO();
            poolingDTO.setType(data.type);

            Log.d(PoolingEntityDataMapper.class.getSimpleName(),"dataType= "+data.type+" message= " + data.message);
            if (data.message != null && !data.message.equals("")){
                poolingDTO.setMessage(messageEntityDataMapper.transform(data.message));

            }
            Log.d(PoolingEntityDataMapper.class.getSimpleName(),"dataCount= "+ data.count);
            if (data != null){
                // Every non-null call overwrites the shared unread count, even when the count is
                // zero. For example, data.count of 0 sets SessionCache.unreadMessagesCount to 0.
                SessionCache.unreadMessagesCount = data.count;
            }
            poolingDTO.setCount(data.count);
            poolingDTO.setContactId(data.contact_id);
            poolingDTO.setOwnerId(data.owner_id);
            poolingDTO.setOwnerType(data.owner_type);
        }
        return poolingDTO;
    }
}
