/*
 * Repository contract whose dialogs method turns request data and a format string into a stream of
 * ResponseDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.ResponseDTO;

import rx.Observable;

public interface DialogRepository {

/**
 * Get an {@link ResponseDTO}.
 */
Observable<ResponseDTO> dialogs(Object dataForWebService, String nextFormatRequest);
}
