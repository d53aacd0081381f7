/*
 * Requests photos from a caller-supplied URL and converts the reply into a ResponseDTO. photos
 * casts the Object body to RequestData, sends it through a RequestApiImpl built per call from the
 * Context and the photo JSON mapper, and maps the result with the photo data mapper. Errors are
 * turned into a single ResponseDTO flagged as an internet connection error that echoes back the
 * original data and url.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.PhotoRepository;

import javax.inject.Inject;

import rx.Observable;

public class PhotoDataRepository implements PhotoRepository {

    public static final String TAG = PhotoDataRepository.class.getSimpleName();
    private Context mContext;
    private PhotoEntityDataMapper photoEntityDataMapper;
    private PhotoEntityJsonMapper photoEntityJsonMapper;

    /**
     * The constructor is package-private, so only code in this package, such as
     * PhotoDataRepository_Factory, can call it.
     */
    @Inject
    PhotoDataRepository(Context context, PhotoEntityDataMapper photoEntityDataMapper, PhotoEntityJsonMapper photoEntityJsonMapper) {
        this.mContext = context;
        this.photoEntityDataMapper = photoEntityDataMapper;
        this.photoEntityJsonMapper = photoEntityJsonMapper;
    }

    @Override
    public Observable<ResponseDTO> photos(Object data, String url) {
        final IRequestApi restApi = new RequestApiImpl(mContext, photoEntityJsonMapper);
        // As with notifications, a non-RequestData body throws ClassCastException at call time
        // instead of being caught by onErrorReturn.
        return restApi.request((RequestData) data, url).map(responseObject -> photoEntityDataMapper.transform(responseObject)).onErrorReturn(throwable -> {
            ResponseDTO responseDTO = new ResponseDTO();
            responseDTO.setInternetConnectionError(true);
            responseDTO.setData(data);
            responseDTO.setUrl(url);
            return responseDTO;
        });
    }
}
