/*
 * Turns one business-account JSON object into a BusinessAccount, reading the flat fields with
 * org.json opt getters and handing the nested "project" to the shared ProjectFactory instance.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.BusinessAccount;

import org.json.JSONObject;

public class BusinessAccountFactory extends ApiModelFactory<BusinessAccount> {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null; the public
	 * constructor still allows separate instances.
	 */
	private static BusinessAccountFactory instance = new BusinessAccountFactory();

	public synchronized static BusinessAccountFactory getInstance() {
		return instance;
	}

	public BusinessAccountFactory() {
	}

	@Override
	public BusinessAccount fromJson(JSONObject json) throws ApiException {
		BusinessAccount object = new BusinessAccount();
		// A missing key does not fail here: optInt gives 0, optString gives "" and optBoolean
		// gives false. Anything thrown inside the block is rethrown as an ApiException naming the
		// type.
		try {
			object.id = json.optInt("id");
			object.firm_id = json.optString("firm_id");
			object.name = json.optString("name");
			object.image = json.optString("image");
			object.filials_count = json.optInt("filials_count");
			object.is_premium = json.optBoolean("is_premium");
			object.project = optModel(json, "project", ProjectFactory.getInstance());
		} catch (Exception e) {
			throw new ApiException("Cannot build correct \"BusinessAccount\" object: " + e.getMessage());
		}
		return object;
	}
}
