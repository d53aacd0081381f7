/*
 * Repository contract whose settings method turns request data and a format string into a stream
 * of ResponseDTO; GetSettings uses it.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface SettingsRepository {

/**
 * Get an {@link ResponseDTO}.
 */
Observable<ResponseDTO> settings(Object dataForWebService, String nextFormatRequest);
}
