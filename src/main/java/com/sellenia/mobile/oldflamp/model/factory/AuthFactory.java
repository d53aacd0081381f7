/*
 * Singleton factory that copies token fields from an auth response into Auth without a try/catch;
 * none of the opt calls throw on missing keys, which simply yield "", 0 or 0L.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Auth;

import org.json.JSONObject;

public class AuthFactory extends ApiModelFactory<Auth> {

    private static AuthFactory instance = new AuthFactory();

    public static synchronized AuthFactory getInstance() {
        return instance;
    }

    @Override
    public Auth fromJson(JSONObject obj) throws ApiException {
        Auth item = new Auth();
        item.access_token = obj.optString("access_token");
        item.expires_in = obj.optLong("expires_in");
        item.token_type = obj.optString("token_type");
        item.refresh_token = obj.optString("refresh_token");
        item.user_id = obj.optInt("user_id");
        item.client_id = obj.optInt("client_id");
        // user is read as text; if the response holds an object here, optString returns its JSON
        // text.
        item.user = obj.optString("user");
        return item;
    }
}
