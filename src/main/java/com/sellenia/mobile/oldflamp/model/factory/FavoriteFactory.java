/*
 * Builds a Favorite from JSON with its id, type and creation date, plus an embedded filial parsed
 * by the shared FilialFactory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Favorite;

import org.json.JSONObject;

public class FavoriteFactory extends ApiModelFactory<Favorite> {
	private static FavoriteFactory instance = new FavoriteFactory();

	public synchronized static FavoriteFactory getInstance() {
		return instance;
	}

	@Override
	public Favorite fromJson(final JSONObject json) throws ApiException {
		// Without a try block, exceptions from FilialFactory or DateHelper reach the caller
		// unwrapped; missing string keys give "".
		final Favorite object = new Favorite();
		object.id = json.optString("id");
		object.type = json.optString("type");
		object.filial = optModel(json, "filial", FilialFactory.getInstance());
		object.date_created = DateHelper.getDateFromString(json.optString("date_created"));

		return object;
	}
}
