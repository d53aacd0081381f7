/*
 * Loads notifications from a caller-supplied URL and converts the response into a ResponseDTO. The
 * caller passes the request body as an Object and the endpoint as a string. notifications casts
 * the body to RequestData, sends it through a new RequestApiImpl built with the notification JSON
 * mapper, and maps the result through the data mapper. On any error the stream instead emits one
 * ResponseDTO that is flagged as a connection error and carries the original data and url, so the
 * failed request's inputs travel with the DTO.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.NotificationRepository;

import javax.inject.Inject;

import rx.Observable;

public class NotificationDataRepository implements NotificationRepository {

    public static final String TAG = NotificationDataRepository.class.getSimpleName();
    private final NotificationEntityJsonMapper notificationEntityJsonMapper;
    private final NotificationEntityDataMapper notificationEntityDataMapper;
    private Context mContext;

    @Inject
    public NotificationDataRepository(Context context, NotificationEntityJsonMapper notificationEntityJsonMapper,
                                      NotificationEntityDataMapper notificationEntityDataMapper) {
        this.mContext = context;
        this.notificationEntityJsonMapper = notificationEntityJsonMapper;
        this.notificationEntityDataMapper = notificationEntityDataMapper;
    }

    @Override
    public Observable<ResponseDTO> notifications(Object data, String url) {
        final IRequestApi restApi = new RequestApiImpl(mContext, notificationEntityJsonMapper);
        // The cast is evaluated when notifications is called, before any Observable exists. A data
        // argument that is not a RequestData therefore throws ClassCastException straight to the
        // caller and never reaches onErrorReturn, while null passes the cast.
        return restApi.request((RequestData) data, url).map(notifications -> notificationEntityDataMapper.transform(notifications)).onErrorReturn(throwable -> {
            ResponseDTO responseDTO = new ResponseDTO();
            responseDTO.setData(data);
            responseDTO.setUrl(url);
            responseDTO.setInternetConnectionError(true);
            return responseDTO;
        });
    }
}
