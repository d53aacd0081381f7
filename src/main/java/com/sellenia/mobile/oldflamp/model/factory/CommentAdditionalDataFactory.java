/*
 * Reads the two per-viewer comment flags from a JSON object into a CommentAdditionalData;
 * CommentFactory uses the shared instance for a comment's "additional_data" key.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.CommentAdditionalData;

import org.json.JSONObject;

public class CommentAdditionalDataFactory extends ApiModelFactory<CommentAdditionalData> {
	private static CommentAdditionalDataFactory instance = new CommentAdditionalDataFactory();

	public synchronized static CommentAdditionalDataFactory getInstance() {
		return instance;
	}

	public CommentAdditionalDataFactory() {
	}

	@Override
	public CommentAdditionalData fromJson(JSONObject json) throws ApiException {
		CommentAdditionalData object = new CommentAdditionalData();
		// A missing or non-boolean key yields false from optBoolean rather than an error, so an
		// empty object gives both flags false.
		try {
			object.is_my = json.optBoolean("is_my");
			object.is_liked = json.optBoolean("is_liked");
		} catch (Exception e) {
			throw new ApiException("Cannot build correct \"CommentAdditionalData\" object: " + e.getMessage());
		}
		return object;
	}
}
