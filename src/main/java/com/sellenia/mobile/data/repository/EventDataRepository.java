/*
 * Fetches events for the domain layer. Each call builds a RequestApiImpl from the stored context
 * and event JSON mapper, sends the request data to the url, and converts each response into a
 * ResponseDTO with the event data mapper. Errors never reach subscribers, because they are
 * replaced by a ResponseDTO flagged as a connection error.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.event.EventEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.EventRepository;

import javax.inject.Inject;

import rx.Observable;

public class EventDataRepository implements EventRepository {
    public static final String TAG = EventDataRepository.class.getSimpleName();
    private Context mContext;
    private EventEntityDataMapper eventEntityDataMapper;
    private EventEntityJsonMapper eventEntityJsonMapper;

    /**
     * Package-private and injected, taking the data mapper first and then the JSON mapper.
     */
    @Inject
    EventDataRepository(Context context, EventEntityDataMapper eventEntityDataMapper, EventEntityJsonMapper eventEntityJsonMapper) {
        this.mContext = context;
        this.eventEntityDataMapper = eventEntityDataMapper;
        this.eventEntityJsonMapper = eventEntityJsonMapper;
    }

    /**
     * data must be a RequestData. The cast runs before the Observable is built, so a wrong type
     * throws ClassCastException to the caller.
     */
    @Override
    public Observable<ResponseDTO> events(Object data, String url) {
        IRequestApi restApi = new RequestApiImpl(this.mContext, this.eventEntityJsonMapper);
        return restApi.request((RequestData) data, url).map((responseObject) -> eventEntityDataMapper.transform(responseObject))
                .onErrorReturn(throwable -> {
                    // Handles every throwable, including one from transform, and returns the
                    // original data and url so the caller gets back the request it made.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });

    }

}
