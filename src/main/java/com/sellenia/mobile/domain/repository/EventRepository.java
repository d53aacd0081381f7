/*
 * Repository contract whose events method takes request data and a string named settings and
 * returns a stream of ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface EventRepository {

/**
 * Get an {@link ResponseDTO}.
 */
Observable<ResponseDTO> events(Object dataForWebService, String settings);
}
