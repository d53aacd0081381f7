/*
 * Runs the shared data request and turns its result into a ResponseDTO. data() builds a
 * RequestApiImpl from the stored Context and JSON mapper and sends the request data to the url.
 * The response goes through the data mapper. Any emitted error is replaced with a ResponseDTO
 * flagged as a connection error that keeps the request data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.GetCommonRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetCommonDataRepository implements GetCommonRepository {

    private GetCommonEntityDataMapper getCommonEntityDataMapper;
    private GetCommonEntityJsonMapper getCommonEntityJsonMapper;

    private Context mContext;

    @Inject GetCommonDataRepository(Context context, GetCommonEntityDataMapper getCommonEntityDataMapper,
            GetCommonEntityJsonMapper getCommonEntityJsonMapper) {
        this.mContext = context;
        this.getCommonEntityDataMapper = getCommonEntityDataMapper;
        this.getCommonEntityJsonMapper = getCommonEntityJsonMapper;
    }

    @Override public Observable<ResponseDTO> data(Object data, String url) {

        // The request client is built per call from mContext and the JSON mapper, and it is not
        // reused across calls.
        IRequestApi restApi = new RequestApiImpl(this.mContext, getCommonEntityJsonMapper);
        // A non-RequestData argument throws ClassCastException here, synchronously, and is not
        // turned into the fallback.
        return restApi.request((RequestData) data, url)
                .map(responseObject -> getCommonEntityDataMapper.transform(responseObject))
                .onErrorReturn(throwable -> {
                    // Every failure, whether network or mapping, produces the same
                    // connection-error response.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
