/*
 * Builds a message Dialog from JSON. The two participants' ids, types, names and images are read
 * as plain strings and the counters as ints. The participants, the last message and the message
 * list go through UserFactory and MessageFactory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Dialog;

import org.json.JSONObject;

public class DialogFactory extends ApiModelFactory<Dialog> {
	public static final String TAG = DialogFactory.class.getSimpleName();

	private static DialogFactory instance = new DialogFactory();

	public synchronized static DialogFactory getInstance() {
		return instance;
	}

	public DialogFactory() {
	}

	@Override
	public Dialog fromJson(JSONObject json) throws ApiException {
		Dialog object = new Dialog();
		// There is no try block, so failures from nested factories reach the caller unwrapped;
		// missing scalar keys give "" or 0.
		object.contact_id = json.optString("contact_id");
		object.contact_type = json.optString("contact_type");
		object.owner_id = json.optString("owner_id");
		object.owner_type = json.optString("owner_type");
		object.owner_name = json.optString("owner_name");
		object.owner_image = json.optString("owner_image");
		object.contact_name = json.optString("contact_name");
		object.contact_image = json.optString("contact_image");
		object.last_message_id = json.optInt("last_message_id");
		object.unread_messages_count = json.optInt("unread_messages_count");
		// Owner and contact both use UserFactory, so either side is parsed as a user whatever
		// owner_type or contact_type says.
		object.owner = optModel(json, "owner", UserFactory.getInstance());
		object.contact = optModel(json, "contact", UserFactory.getInstance());
		// last_message is read from its own key, independent of the "messages" list, and
		// last_message_id is kept as a separate int.
		object.last_message = optModel(json, "last_message", MessageFactory.getInstance());
		object.messages = optModelsList(json, "messages", MessageFactory.getInstance());
		return object;
	}
}
