/*
 * Sends a post request through a RequestApiImpl built on each call and passes every reply through
 * the injected data mapper. If the request or the mapping fails, the stream emits a ResponseDTO
 * flagged as a connection error instead. Dagger supplies the context and both mappers through the
 * constructor. postData only reads them, so the repository holds no per-request state.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;
import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.PostRepository;

import javax.inject.Inject;

import rx.Observable;

public class PostDataRepository implements PostRepository {
	public final static String TAG = PostDataRepository.class.getSimpleName();

	private Context mContext;

	private PostEntityDataMapper postEntityDataMapper;
	private PostEntityJsonMapper postEntityJsonMapper;

	@Inject
	PostDataRepository(Context context, PostEntityDataMapper postEntityDataMapper,
					   PostEntityJsonMapper postEntityJsonMapper) {
		this.mContext = context;
		this.postEntityDataMapper = postEntityDataMapper;
		this.postEntityJsonMapper = postEntityJsonMapper;
	}

	/**
	 * data must be a RequestData at run time. The cast runs while the chain is being built, so a
	 * wrong type throws ClassCastException straight to the caller and never reaches onErrorReturn.
	 */
	@Override
	public Observable postData(final Object data, final String url) {
		Log.w(TAG, "postData " + url + " " + data);
		// A new RequestApiImpl is made for each call from the stored context and the JSON mapper,
		// so separate calls share no request object.
		IRequestApi restApi =
				new RequestApiImpl(this.mContext, this.postEntityJsonMapper);

		return restApi.request((RequestData) data, url)
				.map(responseObject -> this.postEntityDataMapper.transform(responseObject))
				.onErrorReturn(throwable -> {
					// onErrorReturn comes after map, so errors from the request and from transform
					// both arrive here. The stream then emits this one value and completes rather
					// than calling onError.
					Log.e(TAG, "internet error " + throwable.toString());
					// Reported as a connection error, as the other repositories do.
					ResponseDTO responseDTO = new ResponseDTO();
					responseDTO.setInternetConnectionError(true);
					// The original data and url are copied onto the result, so a subscriber can
					// see which request failed.
					responseDTO.setData(data);
					responseDTO.setUrl(url);
					return responseDTO;
				});
	}

}
