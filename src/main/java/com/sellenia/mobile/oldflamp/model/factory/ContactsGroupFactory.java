/*
 * Builds one named contact group from an optional "name" string and a required "contacts" array,
 * parsed element by element through the shared ContactFactory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.GroupContacts;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsGroupFactory extends ApiModelFactory<GroupContacts> {
	private static ContactsGroupFactory instance = new ContactsGroupFactory();

	public synchronized static ContactsGroupFactory getInstance() {
		return instance;
	}

	public ContactsGroupFactory() {
	}

	@Override
	public GroupContacts fromJson(JSONObject jsonObject) throws ApiException {
		GroupContacts contactsGroup = new GroupContacts();
		try {
			contactsGroup.name = jsonObject.optString("name");
			// getJSONArray makes "contacts" mandatory: a missing or non-array value throws
			// JSONException, which is reported as an ApiException naming ContactsGroup, whereas a
			// missing name only gives "". Only JSONException is caught here; other exceptions pass
			// through unchanged.
			contactsGroup.contacts = ContactFactory.getInstance().listFromJson(jsonObject.getJSONArray("contacts"));
		} catch (JSONException e) {
			throw new ApiException("Cannot build correct \"ContactsGroup\" object: " + e.getMessage());
		}
		return contactsGroup;
	}
}
