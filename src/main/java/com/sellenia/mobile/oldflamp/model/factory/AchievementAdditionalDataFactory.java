/*
 * Singleton factory that builds AchievementAdditionalData from an awarded flag, a numeric total
 * and an optional receipt timestamp parsed through DateHelper.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AchievementAdditionalData;

import org.json.JSONObject;

public class AchievementAdditionalDataFactory extends ApiModelFactory<AchievementAdditionalData> {

    private static AchievementAdditionalDataFactory instance = new AchievementAdditionalDataFactory();

    public static synchronized AchievementAdditionalDataFactory getInstance() {
        return instance;
    }

    @Override
    public AchievementAdditionalData fromJson(JSONObject obj) throws ApiException {
        AchievementAdditionalData achievementAdditionalData = new AchievementAdditionalData();

        try {
            achievementAdditionalData.awarded = obj.optBoolean("awarded");
            // optDouble yields NaN when the key is missing or not numeric.
            achievementAdditionalData.total = obj.optDouble("total");
            // JSON null arrives from optString as the text "null" and is skipped, leaving
            // receipt_date untouched; a missing key gives the empty string, which
            // getDateFromString turns into null.
            if (!obj.optString("receipt_date").equals("null"))
                achievementAdditionalData.receipt_date = DateHelper.getDateFromString(obj.optString("receipt_date"));
        } catch (Exception e) {
            throw new ApiException("Cannot build correct \"AchievementAdditionalData\" object: " + e.getMessage());
        }

        return achievementAdditionalData;
    }
}
