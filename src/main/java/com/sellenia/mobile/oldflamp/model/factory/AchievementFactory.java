/*
 * Singleton factory that builds an Achievement from text fields, an integer id and a nested
 * additional_data object. There is no try/catch here, so an ApiException from the nested factory
 * reaches the caller with that factory's own message.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Achievement;

import org.json.JSONObject;

public class AchievementFactory extends ApiModelFactory<Achievement>{

    private static AchievementFactory instance = new AchievementFactory();

    public static synchronized AchievementFactory getInstance() {
        return instance;
    }

    @Override
    public Achievement fromJson(JSONObject obj) throws ApiException {
        Achievement item = new Achievement();
            // Missing text fields become empty strings via optString.
            item.name = obj.optString("name");
            item.type = obj.optString("type");
            item.conditions_description = obj.optString("conditions_description");
            item.foreign_description = obj.optString("foreign_description");
            item.my_description = obj.optString("my_description");
            item.conditions_description_short = obj.optString("conditions_description_short");
            item.foreign_description_short = obj.optString("foreign_description_short");
            item.my_description_short = obj.optString("my_description_short");
            item.images_not_obtained = obj.optString("images_not_obtained");
            item.images_obtained = obj.optString("images_obtained");
            // Absent or non-object additional_data leaves the field null.
            item.additional_data = optModel(obj, "additional_data", AchievementAdditionalDataFactory.getInstance());
            // optInt gives 0 when id is missing, and coerces a numeric string such as "12" to 12.
            item.id = obj.optInt("id");
        return item;
    }
}
