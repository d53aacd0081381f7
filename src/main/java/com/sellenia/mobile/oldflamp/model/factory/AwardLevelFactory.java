/*
 * Singleton factory that builds an AwardLevel from a position, a count and a label.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AwardLevel;

import org.json.JSONObject;

public class AwardLevelFactory extends ApiModelFactory<AwardLevel> {

    private static AwardLevelFactory instance = new AwardLevelFactory();

    public static synchronized AwardLevelFactory getInstance() {
        return instance;
    }

    @Override

    public AwardLevel fromJson(JSONObject obj) throws ApiException {
        AwardLevel item = new AwardLevel();
        try {
            // optInt gives 0 when position is missing.
            item.position = obj.optInt("position");
            // count is kept as text, so a numeric value such as 10 becomes "10".
            item.count = obj.optString("count");
            item.label = obj.optString("label");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Account\" object: " + e.getMessage());
        }
        return item;
    }
}
