/*
 * Singleton factory that builds an AwardCategory from id, title and description strings.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AwardCategory;

import org.json.JSONObject;

public class AwardCategoryFactory extends ApiModelFactory<AwardCategory> {

    private static AwardCategoryFactory instance = new AwardCategoryFactory();

    public static synchronized AwardCategoryFactory getInstance() {
        return instance;
    }

    @Override

    public AwardCategory fromJson(JSONObject obj) throws ApiException {
        AwardCategory item = new AwardCategory();
        try {
            // id is kept as text, so a numeric id such as 5 becomes "5".
            item.id = obj.optString("id");
            item.title = obj.optString("title");
            item.description = obj.optString("description");
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Account\" object: " + e.getMessage());
        }
        return item;
    }
}
