/*
 * Reads per-viewer data about a filial into FilialAdditionalData: subscription and favorite flags,
 * review counts, distance, azimuth and two other values.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.FilialAdditionalData;

import org.json.JSONObject;

public class FilialAdditionalDataFactory extends ApiModelFactory<FilialAdditionalData> {
	private static FilialAdditionalDataFactory instance = new FilialAdditionalDataFactory();

	public synchronized static FilialAdditionalDataFactory getInstance() {
		return instance;
	}

	@Override
	public FilialAdditionalData fromJson(final JSONObject json) throws ApiException {
		final FilialAdditionalData object = new FilialAdditionalData();
		try {
			object.is_subscribed = json.optBoolean("is_subscribed");
			object.my_reviews_count = json.optInt("my_reviews_count");
			object.followings_reviews_count = json.optInt("followings_reviews_count");
			// optInt truncates a fractional distance, so 12.7 becomes 12; a missing key gives 0.
			object.distance = json.optInt("distance");
			object.is_favorite = json.optBoolean("is_favorite");
			object.is_bac = json.optBoolean("is_bac");
			object.prospective_bac_by = json.optString("prospective_bac_by");
			// An absent azimuth gives "" and is stored as 0, rather than the NaN that optDouble
			// would return. A present value such as 45.5 is read by optDouble as 45.5, and a
			// non-numeric string gives NaN.
			object.azimuth = json.optString("azimuth").equals("") ? 0 : json.optDouble("azimuth");
		} catch (Exception e) {
			throw new ApiException("Cannot build correct \"FilialAdditionalData\" object: " + e.getMessage());
		}
		return object;
	}
}
