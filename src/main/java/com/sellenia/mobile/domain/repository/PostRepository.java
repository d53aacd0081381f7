/*
 * Repository contract whose postData method turns request data and a format string into a stream
 * of CommonDTO; PostUseCase uses it.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.CommonDTO;

import rx.Observable;

public interface PostRepository {

	/**
	* Get an {@link CommonDTO}.
	*/
	Observable<CommonDTO> postData(Object dataForWebService, String nextFormatRequest);
}
