/*
 * Copies the five string fields of one contact entry into an InnerContact; ContactsGroupFactory
 * applies it to each element of a group's "contacts" array.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.InnerContact;

import org.json.JSONObject;

public class ContactFactory extends ApiModelFactory<InnerContact> {
	private static ContactFactory instance = new ContactFactory();

	public synchronized static ContactFactory getInstance() {
		return instance;
	}

	public ContactFactory() {
	}

	@Override
	public InnerContact fromJson(JSONObject jsonObject) throws ApiException {
		// There is no try block because optString does not throw for a missing key and returns ""
		// instead, so an absent field never stops the parse.
		InnerContact contact = new InnerContact();
		contact.type = jsonObject.optString("type");
		contact.label = jsonObject.optString("label");
		contact.comment = jsonObject.optString("comment");
		contact.value = jsonObject.optString("value");
		contact.rawdata = jsonObject.optString("rawdata");

		return contact;
	}
}
