/*
 * Sends a request through a new REST client and maps the reply into a ResponseDTO. Any error is
 * turned into a DTO that flags a connection failure. The constructor receives the Android context
 * and both user mappers by injection. send builds a RequestApiImpl from the context and the JSON
 * mapper on every call, so no client is shared between calls.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.CommonRepository;

import javax.inject.Inject;

import rx.Observable;

public class UserDataRepository implements CommonRepository {

    public static final String TAG = UserDataRepository.class.getSimpleName();
    private Context mContext;
    private UserEntityDataMapper userEntityDataMapper;
    private UserEntityJsonMapper userEntityJsonMapper;
    @Inject
    UserDataRepository(Context context, UserEntityDataMapper mapper, UserEntityJsonMapper jsonMapper) {
        this.mContext = context;
        this.userEntityDataMapper = mapper;
        this.userEntityJsonMapper = jsonMapper;
    }

    @Override
    public Observable<ResponseDTO> send(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, this.userEntityJsonMapper);
        // data must be a RequestData. Any other type throws ClassCastException here,
        // synchronously, outside the onErrorReturn handler below.
        return restApi
                .request((RequestData) data, url)
                .map(responseObject -> userEntityDataMapper.transform(responseObject))
                .onErrorReturn(t -> {
                    // An error from the request or the mapping ends the stream with this DTO
                    // instead of an error. The DTO carries the original data and url back to the
                    // subscriber.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
