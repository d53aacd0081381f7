/*
 * Builds a Discussion from JSON. The nested project, filial, user, official answer and comments
 * are parsed through their shared factories. Three flags are copied out of "additional_data"
 * straight onto the Discussion instead of building a separate model.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Discussion;

import org.json.JSONObject;

public class DiscussionFactory extends ApiModelFactory<Discussion> {
	private static DiscussionFactory instance = new DiscussionFactory();

	public synchronized static DiscussionFactory getInstance() {
		return instance;
	}

	public DiscussionFactory() {
	}

	@Override
	public Discussion fromJson(JSONObject json) throws ApiException {
		// There is no try block; errors from nested factories or DateHelper propagate unwrapped.
		Discussion object = new Discussion();
		object.filial_id = json.optString("filial_id");
		object.user_id = json.optString("user_id");
		object.text = json.optString("text");
		object.type = json.optString("type");
		object.is_private = json.optBoolean("is_private");
		object.date_created = DateHelper.getDateFromString(json.optString("date_created"));
		// date_edited goes through DateHelper even when the key is absent, in which case
		// DateHelper receives "".
		object.date_edited = DateHelper.getDateFromString(json.optString("date_edited"));
		object.comments_count = json.optInt("comments_count");
		object.likes_score = json.optInt("likes_score");
		object.project_id = json.optInt("project_id");
		object.source = json.optString("source");
		object.project = optModel(json, "project", ProjectFactory.getInstance());
		object.filial = optModel(json, "filial", FilialFactory.getInstance());
		object.user = optModel(json, "user", UserFactory.getInstance());
		// The official answer is parsed as a Comment, and CommentFactory can itself parse a
		// discussion as a commented object.
		object.official_answer = optModel(json, "official_answer", CommentFactory.getInstance());
		object.official_answer_id = json.optString("official_answer_id");
		object.url = json.optString("url");
		object.id = json.optString("id");
		object.self_link = json.optString("self_link");
		object.comments = optModelsList(json, "comments", CommentFactory.getInstance());

		// optJSONObject returns null when the key is missing or holds a non-object; the three
		// flags are then left as the Discussion had them. When the object is present, each missing
		// flag reads as false.
		final JSONObject additionalData = json.optJSONObject("additional_data");
		if (null != additionalData) {
			object.is_my = additionalData.optBoolean("is_my");
			object.is_liked = additionalData.optBoolean("is_liked");
			object.is_subscribed_to_comments = additionalData.optBoolean("is_subscribed_to_comments");
		}

		return object;
	}
}
