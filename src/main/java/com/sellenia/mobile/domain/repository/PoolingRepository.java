/*
 * Repository contract whose poolingData method takes no arguments and returns a stream of
 * MessagePoolingDTO.
 */
package com.sellenia.mobile.domain.repository;

import com.sellenia.mobile.domain.dto.MessagePoolingDTO;

import rx.Observable;

public interface PoolingRepository {

/**
 * Get an {@link MessagePoolingDTO}.
 */
Observable<MessagePoolingDTO> poolingData();
}
