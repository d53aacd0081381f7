/*
 * Fetches comments for the domain layer. Each call builds a RequestApiImpl from the stored context
 * and JSON mapper, sends the request data to the url, and maps each response into a ResponseDTO
 * with the data mapper. Any error on that stream becomes a ResponseDTO flagged as a connection
 * error that carries the original data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.CommentRepository;

import javax.inject.Inject;

import rx.Observable;

public class CommentDataRepository implements CommentRepository {
    public static final String TAG = FilialDataRepository.class.getSimpleName();
    private Context mContext;
    private CommentEntityDataMapper entityDataMapper;
    private CommentEntityJsonMapper entityJsonMapper;

    /**
     * Package-private, so instances come through injection such as CommentDataRepository_Factory.
     */
    @Inject
    CommentDataRepository(Context context, CommentEntityDataMapper dataMapper, CommentEntityJsonMapper jsonMapper) {
        mContext = context;
        entityDataMapper = dataMapper;
        entityJsonMapper = jsonMapper;
    }

    /**
     * data must be a RequestData. The cast runs when the method is called, before the Observable
     * exists, so a wrong type throws ClassCastException straight to the caller and never reaches
     * onErrorReturn.
     */
    @Override
    public Observable<ResponseDTO> comments(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, this.entityJsonMapper);
        return restApi.request((RequestData) data, url).map((responseObject) -> entityDataMapper.transform(responseObject))
                .onErrorReturn(throwable -> {
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }

}
