/*
 * Repository contract whose favorites method turns request data and a format string into a stream
 * of ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface FavoriteRepository {

	/**
	* Get an {@link com.sellenia.mobile.domain.dto.ResponseDTO}.
	*/
    Observable<ResponseDTO> favorites(Object dataForWebService, String nextFormatRequest);
}
