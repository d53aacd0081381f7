/*
 * Loads settings by sending the given request data to a url through a RequestApiImpl built on
 * every call and mapping each reply with the injected settings data mapper into a ResponseDTO.
 * When the request or the mapping fails, the stream emits one ResponseDTO flagged as a connection
 * error, carrying the original data and url, and then completes. The constructor stores the
 * Dagger-supplied context and mappers, which settings only reads.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.SettingsRepository;

import javax.inject.Inject;

import rx.Observable;

public class SettingsDataRepository implements SettingsRepository {
	public final static String TAG = ReviewDataRepository.class.getSimpleName();

	private Context mContext;

	private SettingsEntityDataMapper settingsEntityDataMapper;
	private SettingsEntityJsonMapper settingsEntityJsonMapper;

	@Inject
	SettingsDataRepository(Context context, SettingsEntityDataMapper settingsEntityDataMapper,
						  SettingsEntityJsonMapper settingsEntityJsonMapper) {
		this.mContext = context;
		this.settingsEntityDataMapper = settingsEntityDataMapper;
		this.settingsEntityJsonMapper = settingsEntityJsonMapper;
	}

	/**
	 * data must be a RequestData. The cast happens before the Observable is returned, so a wrong
	 * type throws ClassCastException directly instead of reaching the error fallback.
	 */
	@Override
	public Observable<ResponseDTO> settings(final Object data, final String url) {
		// A new RequestApiImpl is created per call from the stored context and the JSON mapper, so
		// consecutive calls do not share a request object.
		IRequestApi restApi =
					new RequestApiImpl(this.mContext, this.settingsEntityJsonMapper);
		return restApi.request((RequestData) data, url)
					.map(responseObject -> this.settingsEntityDataMapper.transform(responseObject))
					.onErrorReturn(throwable -> {
						// Because this handler comes after map, errors thrown by transform are
						// caught as well. The throwable is not kept, so subscribers see only the
						// flag, the data and the url.
						ResponseDTO responseDTO = new ResponseDTO();
						responseDTO.setInternetConnectionError(true);
						responseDTO.setData(data);
						responseDTO.setUrl(url);
						return responseDTO;
					});
	}

}
