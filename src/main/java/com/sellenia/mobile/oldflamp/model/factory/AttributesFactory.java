/*
 * Singleton factory that copies the tag and name strings of a JSON object into Attributes.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Attributes;

import org.json.JSONObject;

public class AttributesFactory extends ApiModelFactory<Attributes> {

    private static AttributesFactory instance = new AttributesFactory();

    public static synchronized AttributesFactory getInstance() {
        return instance;
    }

    @Override
    public Attributes fromJson(JSONObject obj) throws ApiException {
        Attributes item = new Attributes();
        try {
            // A missing key gives the empty string rather than null.
            item.tag = obj.optString("tag");
            item.name = obj.optString("name");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Attributes\" object: " + e.getMessage());
        }
        return item;
    }
}
