/*
 * Repository contract whose projects method turns request data and a format string into a stream
 * of ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface ProjectRepository {

/**
 * Get an {@link ResponseDTO}.
 */
Observable<ResponseDTO> projects(Object dataForWebService, String nextFormatRequest);
}
