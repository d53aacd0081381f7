/*
 * Repository contract whose comments method turns request data and a format string into a stream
 * of ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface CommentRepository {

	/**
	* Get an {@link ResponseDTO}.
	*/
	Observable<ResponseDTO> comments(Object dataForWebService, String nextFormatRequest);
}
