/*
 * Converts one JSON object into a RatingHistory holding a date string and a numeric rating,
 * reached through a single eagerly created shared instance.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.RatingHistory;

import org.json.JSONObject;

public class RatingHistoryFactory extends ApiModelFactory<RatingHistory> {

    private static RatingHistoryFactory instance = new RatingHistoryFactory();

    public synchronized static RatingHistoryFactory getInstance() {
        return instance;
    }

    @Override
    public RatingHistory fromJson(JSONObject jsonObject) throws ApiException {
        RatingHistory additionalAttributes = new RatingHistory();

        // Any exception is rethrown as ApiException with the cause's message; a missing rating
        // reads as NaN from optDouble and a missing date as empty text.
        try{
            additionalAttributes.date = jsonObject.optString("date");
            additionalAttributes.rating = jsonObject.optDouble("rating");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"RatingHistory\" object: " + e.getMessage());
        }
        return additionalAttributes;
    }
}
