/*
 * Singleton factory that builds an AdditionalCounter from a name and an integer value.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AdditionalCounter;

import org.json.JSONObject;

public class AdditionalCounterFactory extends ApiModelFactory<AdditionalCounter> {

    private static AdditionalCounterFactory instance = new AdditionalCounterFactory();

    public static synchronized AdditionalCounterFactory getInstance() {
        return instance;
    }

    @Override
    public AdditionalCounter fromJson(JSONObject obj) throws ApiException {
        AdditionalCounter item = new AdditionalCounter();
        try {
            item.name = obj.optString("name");
            // optInt returns 0 when missing and truncates fractions, e.g. 3.9 becomes 3.
            item.value = obj.optInt("value");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"AdditionalCounter\" object: " + e.getMessage());
        }
        return item;
    }
}
