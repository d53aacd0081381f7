/*
 * Repository contract whose send method turns request data and a format string into a stream of
 * ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface ReviewRepository {

	/**
	* Get an {@link ResponseDTO}.
	*/
	Observable<ResponseDTO> send(Object dataForWebService, String nextFormatRequest);
}
