/*
 * Repository contract whose photos method turns request data and a format string into a stream of
 * ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface PhotoRepository {

    /**
     * Get an {@link ResponseDTO}.
     */
    Observable<ResponseDTO> photos(Object dataForWebService, String nextFormatRequest);
}
