/*
 * Repository contract whose data method turns request data and a format string into a stream of
 * ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface GetCommonRepository {

	/**
	* Get an {@link ResponseDTO}.
	*/
    Observable<ResponseDTO> data(Object dataForWebService, String nextFormatRequest);
}
