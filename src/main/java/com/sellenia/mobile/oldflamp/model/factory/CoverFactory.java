/*
 * Builds a Cover from JSON. Scalar fields come from org.json opt getters and dates from
 * DateHelper. The nested project, review, notice, filial, user, additional data and business
 * account each go through the shared factory of their type, and the comment list goes through
 * CommentFactory. Both the id fields and the nested objects are read, so a cover can carry
 * review_id with or without an embedded review.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Cover;

import org.json.JSONObject;

public class CoverFactory extends ApiModelFactory<Cover> {
	private static CoverFactory instance = new CoverFactory();

	public synchronized static CoverFactory getInstance() {
		return instance;
	}

	public CoverFactory() {
	}

	@Override
	public Cover fromJson(JSONObject json) throws ApiException {
		// There is no try block here, so an exception from DateHelper or a nested factory
		// propagates as thrown instead of being wrapped with the type name.
		Cover object = new Cover();
		object.filial_id = json.optString("filial_id");
		object.user_id = json.optString("user_id");
		object.image = json.optString("image");
		object.comment = json.optString("comment");
		object.date_created = DateHelper.getDateFromString(json.optString("date_created"));
		object.comments_count = json.optInt("comments_count");
		// likes_score is read as an int, so a fractional value such as 2.5 becomes 2.
		object.likes_score = json.optInt("likes_score");
		object.project_id = json.optInt("project_id");
		object.source = json.optString("source");
		object.project = optModel(json, "project", ProjectFactory.getInstance());
		object.review = optModel(json, "review", ReviewFactory.getInstance());
		object.review_id = json.optString("review_id");
		object.notice = optModel(json, "notice", NoticeFactory.getInstance());
		object.notice_id = json.optString("notice_id");
		object.filial = optModel(json, "filial", FilialFactory.getInstance());
		object.user = optModel(json, "user", UserFactory.getInstance());
		object.additional_data = optModel(json, "additional_data", AdditionalDataFactory.getInstance());
		// optModelsList receives CommentFactory, so each entry of "comments" is parsed as a full
		// Comment, including its own parent and commented object.
		object.comments = optModelsList(json, "comments", CommentFactory.getInstance());
		object.url = json.optString("url");
		object.business_account_id = json.optString("business_account_id");
		object.business_account = optModel(json, "business_account", BusinessAccountFactory.getInstance());
		object.is_temp = json.optBoolean("is_temp");
		object.is_cover = json.optBoolean("is_cover");
		object.id = json.optString("id");
		object.self_link = json.optString("self_link");

		return object;
	}
}
