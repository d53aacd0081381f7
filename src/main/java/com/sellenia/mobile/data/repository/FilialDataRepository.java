/*
 * Fetches filials over the network and always hands back a ResponseDTO. filials() builds a
 * RequestApiImpl from the stored Context and JSON mapper, sends the request data to the url, and
 * turns each response into a ResponseDTO with the data mapper. Unlike the other repositories
 * shown, it also attaches the original request data to a successful result. Any error emitted
 * along the way becomes a fallback ResponseDTO flagged as a connection error.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.FilialRepository;

import javax.inject.Inject;

import rx.Observable;

public class FilialDataRepository implements FilialRepository {
    public static final String TAG = FilialDataRepository.class.getSimpleName();

    private FilialEntityDataMapper filialEntityDataMapper;
    private FilialEntityJsonMapper filialEntityJsonMapper;

    private Context mContext;

    @Inject FilialDataRepository(Context context, FilialEntityDataMapper filialEntityDataMapper,
            FilialEntityJsonMapper filialEntityJsonMapper) {
        this.mContext = context;
        this.filialEntityDataMapper = filialEntityDataMapper;
        this.filialEntityJsonMapper = filialEntityJsonMapper;
    }

    @Override public Observable<ResponseDTO> filials(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, filialEntityJsonMapper);
        // data must be a RequestData. A wrong type fails right here with ClassCastException,
        // outside the error handling added below.
        return restApi.request((RequestData) data, url)
                .map(responseObject -> {
                    ResponseDTO responseDTO = filialEntityDataMapper.transform(responseObject);
                    // Only the request data is attached on success. The url is set only on the
                    // fallback path.
                    responseDTO.setData(data);
                    return responseDTO;
                })
                .onErrorReturn(throwable -> {
                    // Any throwable lands here, including one thrown by the data mapper, so a
                    // mapping failure is also reported as an internet connection error.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
