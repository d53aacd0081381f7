/*
 * Fetches favorites over the network and always hands back a ResponseDTO. favorites() builds a
 * RequestApiImpl from the stored Context and JSON mapper, then sends the request data to the given
 * url. Each response goes through the data mapper. An error emitted by the request or by the
 * mapping is replaced with a fallback ResponseDTO that holds the original data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import javax.inject.Inject;

import rx.Observable;

public class FavoriteDataRepository implements FavoriteRepository {
    public static final String TAG = FavoriteDataRepository.class.getSimpleName();

    private FavoriteEntityDataMapper favoriteEntityDataMapper;
    private FavoriteEntityJsonMapper favoriteEntityJsonMapper;

    private Context mContext;

    @Inject
    FavoriteDataRepository(Context context, FavoriteEntityDataMapper entityDataMapper, FavoriteEntityJsonMapper entityJsonMapper) {
        this.mContext = context;
        this.favoriteEntityDataMapper = entityDataMapper;
        this.favoriteEntityJsonMapper = entityJsonMapper;
    }

    @Override public Observable<ResponseDTO> favorites(Object data, String url) {
        // A new request client is built on every call instead of being kept in a field.
        IRequestApi restApi = new RequestApiImpl(this.mContext, favoriteEntityJsonMapper);
        // If data is not a RequestData, this cast throws ClassCastException straight away, before
        // the Observable exists, so onErrorReturn cannot catch it.
        return restApi.request((RequestData) data, url)
                .map(responseObject -> favoriteEntityDataMapper.transform(responseObject))
                .onErrorReturn(throwable -> {
                    // The fallback is flagged as a connection error for every kind of throwable,
                    // including a failure inside the mapper, and it carries the request data and
                    // url.
                    ResponseDTO responseDTO = new ResponseDTO();
                    responseDTO.setInternetConnectionError(true);
                    responseDTO.setData(data);
                    responseDTO.setUrl(url);
                    return responseDTO;
                });
    }
}
