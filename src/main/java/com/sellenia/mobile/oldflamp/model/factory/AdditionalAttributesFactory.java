/*
 * Singleton factory that builds AdditionalAttributes from a name, a nested list of Attributes, a
 * list of rubric ids and a collection link.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AdditionalAttributes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdditionalAttributesFactory extends ApiModelFactory<AdditionalAttributes> {

    private static AdditionalAttributesFactory instance = new AdditionalAttributesFactory();

    public static synchronized AdditionalAttributesFactory getInstance() {
        return instance;
    }

    @Override
    public AdditionalAttributes fromJson(JSONObject obj) throws ApiException {
        AdditionalAttributes item = new AdditionalAttributes();
        try {
            item.name = obj.optString("name");
            // A missing or non-array "attributes" key leaves the list null rather than empty.
            item.attributes = optModelsList(obj, "attributes", AttributesFactory.getInstance());
            JSONArray rubricIdsJSON = obj.optJSONArray("rubric_ids");
            // The id list is created only for a present, non-empty array, so [] and a missing key
            // both leave rubric_ids unset.
            if(rubricIdsJSON!=null && rubricIdsJSON.length() > 0) {
                item.rubric_ids = new ArrayList<String>();
                for (int i = 0; i < rubricIdsJSON.length(); i++) {
                    // optString turns numeric ids into text, e.g. 17 becomes "17".
                    String rubricId = rubricIdsJSON.optString(i);
                    item.rubric_ids.add(rubricId);
                }
            }
            item.collection_link = obj.optString("collection_link");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"AdditionalAttributes\" object: " + e.getMessage());
        }
        return item;
    }
}
