/*
 * Fetches dialogs for the domain layer. Each call builds a RequestApiImpl with the stored context
 * and dialog JSON mapper, sends the request data to the url, and maps every response into a
 * ResponseDTO with the dialog data mapper. Any failure is turned into a ResponseDTO marked as a
 * connection error that keeps the original data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.DialogRepository;

import javax.inject.Inject;

import rx.Observable;

public class DialogDataRepository implements DialogRepository {

    private Context mContext;
    private final DialogEntityJsonMapper dialogEntityJsonMapper;
    private final DialogEntityDataMapper dialogEntityDataMapper;

    /**
     * Public and injected. The JSON mapper comes before the data mapper here, the reverse of
     * CommentDataRepository, and the factory follows this order.
     */
    @Inject
    public DialogDataRepository(Context context,
                               DialogEntityJsonMapper dialogEntityJsonMapper,
                               DialogEntityDataMapper dialogEntityDataMapper) {
        mContext = context;
        this.dialogEntityJsonMapper = dialogEntityJsonMapper;
        this.dialogEntityDataMapper = dialogEntityDataMapper;
    }

    /**
     * data must be a RequestData. The cast happens at call time, outside the Observable, so a
     * wrong type throws ClassCastException instead of producing an error DTO.
     */
    @Override
    public Observable<ResponseDTO> dialogs(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, this.dialogEntityJsonMapper);
        return restApi.request((RequestData) data, url).map((dialogs) -> this.dialogEntityDataMapper.transform(dialogs))
                .onErrorReturn(throwable -> {
                    // Reached for any throwable, including one thrown by transform, so the stream
                    // always completes with a value and never with onError.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
