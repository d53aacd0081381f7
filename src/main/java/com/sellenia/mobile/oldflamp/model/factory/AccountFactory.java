/*
 * Singleton factory that builds an Account from string fields plus a nested "user" object parsed
 * by UserFactory.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Account;

import org.json.JSONObject;

public class AccountFactory extends ApiModelFactory<Account>{

    private static AccountFactory instance = new AccountFactory();

    public static synchronized AccountFactory getInstance() {
        return instance;
    }

    @Override

    public Account fromJson(JSONObject object) throws ApiException {
        Account item = new Account();
        try {
            item.social_network_id = object.optString("social_network_id");
            item.provider = object.optString("provider");
            item.name = object.optString("name");
            item.user_id = object.optString("user_id");
            // Absent or non-object "user" leaves null; an ApiException from UserFactory is caught
            // below and rewrapped with the Account message prefix.
            item.user = optModel(object, "user", UserFactory.getInstance());
            item.id = object.optString("id");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Account\" object: " + e.getMessage());
        }
        return item;
    }
}
