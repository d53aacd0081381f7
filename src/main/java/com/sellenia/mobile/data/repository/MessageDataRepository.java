/*
 * Fetches the messages between an owner and a contact over the network and turns the raw response
 * into a ResponseDTO. Each call builds a new RequestApiImpl from the stored Context and the JSON
 * mapper, requests the messages, and maps the result through the data mapper. Any error from the
 * request or the mapping becomes a normal ResponseDTO flagged as an internet connection error.
 * Subscribers therefore get onNext with that flag rather than onError.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.MessageRepository;

import javax.inject.Inject;

import rx.Observable;

public class MessageDataRepository implements MessageRepository {

    public static final String TAG = MessageDataRepository.class.getSimpleName();
    private final MessageEntityJsonMapper messageEntityJsonMapper;
    private final MessageEntityDataMapper messageEntityDataMapper;
    private Context mContext;

    @Inject
    public MessageDataRepository(Context context, MessageEntityJsonMapper messageEntityJsonMapper,
                                 MessageEntityDataMapper messageEntityDataMapper) {
        this.mContext = context;
        this.messageEntityJsonMapper = messageEntityJsonMapper;
        this.messageEntityDataMapper = messageEntityDataMapper;
    }

    @Override
    public Observable<ResponseDTO> messages(String ownerID, String ownerType, String contactID, String contactType) {
        // A new API client is created per call, so nothing from one request carries over to the
        // next.
        final IRequestApi restApi = new RequestApiImpl(mContext, messageEntityJsonMapper);
        return restApi.messages(ownerID, ownerType, contactID, contactType).map(responseObj -> messageEntityDataMapper.transform(responseObj)).onErrorReturn(throwable -> {
            ResponseDTO responseDTO = new ResponseDTO();
            responseDTO.setInternetConnectionError(true);
            responseDTO.setData(android.R.attr.data);
            return responseDTO;
        });
    }
}
