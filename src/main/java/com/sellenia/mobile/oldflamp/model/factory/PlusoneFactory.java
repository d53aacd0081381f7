/*
 * Builds a Plusone from four strings of one JSON object: type, caption, value and register_bc_url.
 * Missing keys give "", and any exception is rethrown as ApiException with its message, so callers
 * handle one exception type.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Plusone;

import org.json.JSONObject;

public class PlusoneFactory extends ApiModelFactory<Plusone> {
    private static PlusoneFactory instance = new PlusoneFactory();

    public static synchronized PlusoneFactory getInstance() {
        return instance;
    }

    @Override
    public Plusone fromJson(JSONObject plusoneJSON) throws ApiException {
        Plusone plusone = new Plusone();

        try {
            plusone.type = plusoneJSON.optString("type");
            plusone.caption = plusoneJSON.optString("caption");
            plusone.value = plusoneJSON.optString("value");
            plusone.register_bc_url = plusoneJSON.optString("register_bc_url");

        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Plusone\" object: "+e.getMessage());
        }
        return plusone;
    }
}
