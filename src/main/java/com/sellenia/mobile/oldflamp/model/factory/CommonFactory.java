/*
 * Maps a generic status response into a Common object: a numeric code, a status, an error code, a
 * message and a "review" value.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Common;

import org.json.JSONObject;

public class CommonFactory extends ApiModelFactory<Common> {
	private static CommonFactory instance = new CommonFactory();

	public synchronized static CommonFactory getInstance() {
		return instance;
	}

	public CommonFactory() {
	}

	@Override
	public Common fromJson(JSONObject json) throws ApiException {
		Common object = new Common();
		try {
			object.code = json.optInt("code");
			object.status = json.optString("status");
			object.error_code = json.optString("error_code");
			object.message = json.optString("message");
			// The JSON key is "review", but the value lands in linkReview. Like the other strings
			// it is "" when absent, while a missing "code" reads as 0.
			object.linkReview = json.optString("review");
		} catch (Exception e) {
			throw new ApiException("Cannot build correct \"Comment\" object: " + e.getMessage());
		}
		return object;
	}
}
