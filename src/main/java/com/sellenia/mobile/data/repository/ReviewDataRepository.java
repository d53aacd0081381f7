/*
 * Sends a review request to a url through a RequestApiImpl created on each call and maps every
 * reply into a ResponseDTO with the injected review data mapper. An error from the request or from
 * the mapping is replaced by a single ResponseDTO marked as a connection error, holding the
 * original data and url. The context and both mappers come from Dagger and are only read after
 * construction.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.ReviewRepository;

import javax.inject.Inject;

import rx.Observable;

public class ReviewDataRepository implements ReviewRepository {
	public final static String TAG = ReviewDataRepository.class.getSimpleName();

	private Context mContext;

	private ReviewEntityDataMapper reviewEntityDataMapper;
	private ReviewEntityJsonMapper reviewEntityJsonMapper;

	@Inject
	ReviewDataRepository(Context context, ReviewEntityDataMapper reviewEntityDataMapper,
						  ReviewEntityJsonMapper reviewEntityJsonMapper) {
		this.mContext = context;
		this.reviewEntityDataMapper = reviewEntityDataMapper;
		this.reviewEntityJsonMapper = reviewEntityJsonMapper;
	}

	/**
	 * data must be a RequestData. The cast runs synchronously while the chain is built, so a wrong
	 * type throws ClassCastException to the caller instead of producing the fallback DTO.
	 */
	@Override
	public Observable<ResponseDTO> send(final Object data, final String url) {
			// A new request object is created each time from the stored context and the JSON
			// mapper.
			IRequestApi restApi =
					new RequestApiImpl(this.mContext, this.reviewEntityJsonMapper);
			return restApi.request((RequestData) data, url)
					.map(responseObject -> this.reviewEntityDataMapper.transform(responseObject))
					.onErrorReturn(throwable -> {
						// The fallback is placed after map, so a transform failure lands here too.
						// The stream emits this value and then completes, and the cause of the
						// failure is dropped.
						ResponseDTO responseDTO = new ResponseDTO();
						responseDTO.setInternetConnectionError(true);
						responseDTO.setData(data);
						responseDTO.setUrl(url);
						return responseDTO;
					});
	}

}
