/*
 * Repository contract whose messages method takes four strings (format, request data, settings,
 * next format) and returns a stream of ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface MessageRepository {

/**
 * Get an {@link ResponseDTO}.
 */
Observable<ResponseDTO> messages(String formatRequest, String dataForWebService, String settings, String nextFormat);
}
