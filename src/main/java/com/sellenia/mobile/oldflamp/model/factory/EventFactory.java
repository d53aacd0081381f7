/*
 * Builds a feed Event from JSON: its id, action, date and links, plus whichever of review, notice,
 * discussion, photo and user are present, each parsed by its own shared factory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Event;

import org.json.JSONObject;

public class EventFactory extends ApiModelFactory<Event> {
	private static final String TAG = EventFactory.class.getSimpleName();
	private static EventFactory instance = new EventFactory();

	public synchronized static EventFactory getInstance() {
		return instance;
	}

	public EventFactory() {
	}

	@Override
	public Event fromJson(JSONObject json) throws ApiException {
		Event object = new Event();
		try {
			object.id = json.optString("id");
			object.action = json.optString("action");
			object.date_created = DateHelper.getDateFromString(json.optString("date_created"));
			// The four content keys are read independently, with no check on action, so an event
			// may end up with any mix of them filled.
			object.review = optModel(json, "review", ReviewFactory.getInstance());
			object.notice = optModel(json, "notice", NoticeFactory.getInstance());
			object.discussion = optModel(json, "discussion", DiscussionFactory.getInstance());
			object.photo = optModel(json, "photo", PhotoFactory.getInstance());
			object.user = optModel(json, "user", UserFactory.getInstance());
			object.collection_link = json.optString("collection_link");
			object.self_link = json.optString("self_link");

		} catch (Exception ex) {
			throw new ApiException("Cannot build correct \"Event\" object: " + ex.getMessage());
		}
		return object;
	}
}
