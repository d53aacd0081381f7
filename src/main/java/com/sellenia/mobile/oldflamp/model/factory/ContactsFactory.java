/*
 * Top of a three-level contact parse: "groups" goes to ContactsGroupFactory, and each group hands
 * its "contacts" array on to ContactFactory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Contacts;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFactory extends ApiModelFactory<Contacts> {
	private static ContactsFactory instance = new ContactsFactory();

	public synchronized static ContactsFactory getInstance() {
		return instance;
	}

	public ContactsFactory() {
	}

	@Override
	public Contacts fromJson(JSONObject jsonObject) throws ApiException {
		Contacts contacts = new Contacts();
		try {
			// Unlike the opt calls elsewhere, getJSONArray throws JSONException when "groups" is
			// missing or not an array, so the key is required; that case becomes an ApiException.
			contacts.groups = ContactsGroupFactory.getInstance().listFromJson(jsonObject.getJSONArray("groups"));
		} catch (JSONException e) {
			throw new ApiException("Cannot build correct \"Contacts\" object: " + e.getMessage());
		}
		return contacts;
	}
}
