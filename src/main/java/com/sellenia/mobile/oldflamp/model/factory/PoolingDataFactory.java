/*
 * Builds a PoolingData event whose type string decides how its data object is read: a new message
 * is parsed into a Message, and any other type into flat count, contact and owner fields.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;

import org.json.JSONObject;

public class PoolingDataFactory extends ApiModelFactory<PoolingData> {
    private static PoolingDataFactory instance = new PoolingDataFactory();

    public static synchronized PoolingDataFactory getInstance() {
        return instance;
    }

    @Override
    public PoolingData fromJson(JSONObject poolingDataJSON) throws ApiException {
        PoolingData poolingData = new PoolingData();

        try {
            poolingData.type = poolingDataJSON.optString("type");

            // optString gives "" for a missing type, so this comparison can't throw and an untyped
            // event takes the else branch.
            if (poolingData.type.equals("messages_new_message")) {
                poolingData.message = optModel(poolingDataJSON, "data", MessageFactory.getInstance());
            } else {
                // Unlike the opt calls, getJSONObject throws when data is missing or not an
                // object, which surfaces as ApiException. For {"type":"x","data":{"count":3}} the
                // result has count 3, ids 0 and types "".
                JSONObject data = poolingDataJSON.getJSONObject("data");

                poolingData.count = data.optInt("count");
                poolingData.contact_id = data.optInt("contact_id");
                poolingData.contact_type = data.optString("contact_type");
                poolingData.owner_id = data.optInt("owner_id");
                poolingData.owner_type = data.optString("owner_type");
            }

        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"PoolingData\" object: "+e.getMessage());
        }

        return poolingData;
    }
}
