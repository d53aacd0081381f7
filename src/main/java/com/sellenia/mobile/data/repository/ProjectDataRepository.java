/*
 * Requests projects by sending the given request data to a url through a RequestApiImpl built on
 * each call. Each reply is mapped into a ResponseDTO by the injected project data mapper. Any
 * failure in the request or the mapping is replaced by one ResponseDTO that is marked as a
 * connection error and carries the original data and url. Subscribers therefore get a value
 * instead of onError.
 */
package com.sellenia.mobile.data.repository;

import android.content.Context;

import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper;
import com.sellenia.mobile.data.net.IRequestApi;
import com.sellenia.mobile.data.net.RequestApiImpl;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.repository.ProjectRepository;

import javax.inject.Inject;

import rx.Observable;

public class ProjectDataRepository implements ProjectRepository {
	public final static String TAG = FilialDataRepository.class.getSimpleName();

	private Context mContext;

	private ProjectEntityDataMapper projectEntityDataMapper;
	private ProjectEntityJsonMapper projectEntityJsonMapper;

	@Inject
	ProjectDataRepository(Context context, ProjectEntityDataMapper projectEntityDataMapper,
						  ProjectEntityJsonMapper projectEntityJsonMapper) {
		this.mContext = context;
		this.projectEntityDataMapper = projectEntityDataMapper;
		this.projectEntityJsonMapper = projectEntityJsonMapper;
	}

	/**
	 * data has to be a RequestData. The cast happens before the Observable exists, so a mismatch
	 * throws to the caller directly rather than becoming a connection-error DTO.
	 */
	@Override
	public Observable<ResponseDTO> projects(final Object data, final String url) {
			// Built from the stored context and the JSON mapper on every call, so no request
			// object outlives a single projects call.
			IRequestApi restApi =
					new RequestApiImpl(this.mContext, this.projectEntityJsonMapper);

			return restApi.request((RequestData) data, url)
					.map(responseObject -> this.projectEntityDataMapper.transform(responseObject))
					.onErrorReturn(throwable -> {
						// A fresh DTO is built for each failure. The throwable is not stored on
						// it, so subscribers can tell only that the request failed, not why.
						ResponseDTO responseDTO = new ResponseDTO();
						responseDTO.setInternetConnectionError(true);
						responseDTO.setData(data);
						responseDTO.setUrl(url);
						return responseDTO;
					});
	}

}
