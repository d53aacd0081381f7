/*
 * Builds a Comment from JSON, including nested additional data, user, business account, a parent
 * comment, and a commented object whose factory is picked from the "commented_object_type" string.
 * Each nested value goes through optModel with the shared instance of the matching factory.
 * DiscussionFactory in turn uses this factory for its comments and official answer, so the two
 * refer to each other.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Comment;

import org.json.JSONObject;

public class CommentFactory extends ApiModelFactory<Comment> {
	private static CommentFactory instance = new CommentFactory();

	public synchronized static CommentFactory getInstance() {
		return instance;
	}

	public CommentFactory() {
	}

	@Override
	public Comment fromJson(JSONObject json) throws ApiException {
		Comment object = new Comment();
		try {
			object.id = json.optString("id");
			object.text = json.optString("text");
			object.date_created = DateHelper.getDateFromString(json.optString("date_created"));
			object.parent_id = json.optInt("parent_id");
			// optDouble returns NaN, not 0, when "likes_score" is missing.
			object.likes_score = json.optDouble("likes_score");
			object.is_hidden = json.optBoolean("is_hidden");
			object.is_draft = json.optBoolean("is_draft");
			object.replies_count = json.optInt("replies_count");
			object.is_official_answer = json.optBoolean("is_official_answer");
			object.user_id = json.optString("user_id");
			object.business_account_id = json.optString("business_account_id");
			object.additional_data = optModel(json, "additional_data", CommentAdditionalDataFactory.getInstance());
			// Passing this parses the parent with the same rules, nesting as deep as the JSON
			// does.
			object.parent = optModel(json, "parent", this);
			object.user = optModel(json, "user", UserFactory.getInstance());
			object.business_account = optModel(json, "business_account", BusinessAccountFactory.getInstance());
			object.level = json.optInt("level");
			object.commented_object_type = json.optString("commented_object_type");

			// A missing type gives "" from optString, which matches no case; "blog", "article" and
			// "topic" also leave the factory null, so for those no commented object is read.
			// Example: type "photo" selects PhotoFactory, and "commented_object" is parsed as a
			// photo.
			ApiModelFactory commentedObjectFactory = null;
			switch (object.commented_object_type) {
				case "review":
					commentedObjectFactory = ReviewFactory.getInstance();
					break;
				case "notice":
					commentedObjectFactory = NoticeFactory.getInstance();
					break;
				case "photo":
					commentedObjectFactory = PhotoFactory.getInstance();
					break;
				case "discussion":
					commentedObjectFactory = DiscussionFactory.getInstance();
					break;
				case "blog":
				case "article":
				case "topic":
					break;
			}
			if (commentedObjectFactory != null) {
				object.commented_object = optModel(json, "commented_object", commentedObjectFactory);
			}

			object.commented_object_id = json.optString("commented_object_id");
			object.is_best = json.optBoolean("is_best");
			object.self_link = json.optString("self_link");
		} catch (Exception e) {
			throw new ApiException("Cannot build correct \"Comment\" object: " + e.getMessage());
		}
		return object;
	}
}
