/*
 * Fetches general data over the network. getData() builds a RequestApiImpl from the stored Context
 * and JSON mapper, sends the request data to the url, and maps each response through the data
 * mapper. Any emitted error becomes a ResponseDTO flagged as a connection error that holds the
 * data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.get.GetEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.GetRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetDataRepository implements GetRepository {
    public static final String TAG = GetDataRepository.class.getSimpleName();

    private GetEntityDataMapper getEntityDataMapper;
    private GetEntityJsonMapper getEntityJsonMapper;

    private Context mContext;

    @Inject GetDataRepository(Context context, GetEntityDataMapper getEntityDataMapper,
            GetEntityJsonMapper getEntityJsonMapper) {
        this.mContext = context;
        this.getEntityDataMapper = getEntityDataMapper;
        this.getEntityJsonMapper = getEntityJsonMapper;
    }

    /**
     * The raw Observable return type means callers get no compile-time element type. Items are
     * whatever the data mapper returns, or the fallback ResponseDTO.
     */
    @Override public Observable getData(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, getEntityJsonMapper);
        // A data argument that is not a RequestData fails here with ClassCastException, before any
        // error handling is attached.
        return restApi.request((RequestData) data, url)
                .map(responseObject -> getEntityDataMapper.transform(responseObject))
                .onErrorReturn(throwable -> {
                    // Network and mapping failures alike end up as this same connection-error
                    // response.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
