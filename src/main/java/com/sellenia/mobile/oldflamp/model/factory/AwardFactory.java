/*
 * Singleton factory that builds an Award from its id, levels, category and texts, plus progress
 * and display fields taken from a nested additional_data object. JSON null values come back from
 * optString as the text "null" and are skipped, so those fields keep their prior values. Any
 * exception, including an ApiException from the nested factories, is rewrapped with this factory's
 * message.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Award;

import org.json.JSONObject;

public class AwardFactory extends ApiModelFactory<Award>{

    private static AwardFactory instance = new AwardFactory();

    public static synchronized AwardFactory getInstance() {
        return instance;
    }

    @Override

    public Award fromJson(JSONObject obj) throws ApiException {
        Award item = new Award();
        try {
            item.id = obj.optInt("id");
            // Levels are parsed by AwardLevelFactory; a missing or non-array key leaves null, and
            // one bad level fails the whole award.
            item.levels = optModelsList(obj, "levels", AwardLevelFactory.getInstance());
            item.is_countable = obj.optBoolean("is_countable");
            // A missing or non-object category leaves null.
            item.category = optModel(obj, "category", AwardCategoryFactory.getInstance());
            // A missing title yields the empty string, which passes this check and is stored.
            if(obj.optString("title")!=null && !obj.optString("title").equals("null")) {
                item.title = obj.optString("title");
            }
            if(obj.optString("description")!=null && !obj.optString("description").equals("null")) {
                item.description = obj.optString("description");
            }
            // When additional_data is absent or not an object, none of the progress or display
            // fields below are set.
            JSONObject additionalData = obj.optJSONObject("additional_data");
            if(additionalData!=null && !additionalData.equals("null")) {
                // optInt gives 0 for a missing progress_level, and optBoolean false for a missing
                // is_completed.
                item.progress_level = additionalData.optInt("progress_level");
                item.is_completed = additionalData.optBoolean("is_completed");
                if (additionalData.optString("greeting_message")!=null && !additionalData.optString("greeting_message").equals("null")) {
                    item.greeting_message = additionalData.optString("greeting_message");
                }
                if(additionalData.optString("condition")!=null && !additionalData.optString("condition").equals("null")) {
                    item.condition = additionalData.optString("condition");
                }
                // progress_count is kept as text, so a number such as 3 becomes "3".
                if(additionalData.optString("progress_count")!=null && !additionalData.optString("progress_count").equals("null")) {
                    item.progress_count = additionalData.optString("progress_count");
                }
                if(additionalData.optString("image")!=null && !additionalData.optString("image").equals("null")) {
                    item.image = additionalData.optString("image");
                }
                // issue_date is stored as the raw string without being parsed.
                if(additionalData.optString("issue_date")!=null && !additionalData.optString("issue_date").equals("null")) {
                    item.issue_date = additionalData.optString("issue_date");
                }
            }
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"Account\" object: " + e.getMessage());
        }
        return item;
    }
}
