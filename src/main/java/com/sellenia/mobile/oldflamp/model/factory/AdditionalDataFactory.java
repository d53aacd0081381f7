/*
 * Singleton factory that copies four boolean flags from a JSON object into AdditionalData.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AdditionalData;

import org.json.JSONObject;

public class AdditionalDataFactory extends ApiModelFactory<AdditionalData>{

    private static AdditionalDataFactory instance = new AdditionalDataFactory();

    public static synchronized AdditionalDataFactory getInstance() {
        return instance;
    }

    @Override
    public AdditionalData fromJson(JSONObject obj) throws ApiException {
        AdditionalData item = new AdditionalData();
        try {
            // optBoolean returns false when the key is missing, and also accepts the strings
            // "true" and "false" in any letter case.
            item.is_my = obj.optBoolean("is_my");
            item.is_liked = obj.optBoolean("is_liked");
            item.is_subscribed_to_comments = obj.optBoolean("is_subscribed_to_comments");
            item.is_shared = obj.optBoolean("is_shared");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"AdditionalData\" object: " + e.getMessage());
        }
        return item;
    }
}
