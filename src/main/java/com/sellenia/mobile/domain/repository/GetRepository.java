/*
 * Repository contract whose getData method takes an object named response and a format string and
 * returns a stream of CommonDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.CommonDTO;

import rx.Observable;

public interface GetRepository {

	/**
	* Get an {@link CommonDTO}.
	*/
	Observable<CommonDTO> getData(Object response, String nextFormatRequest);
}
