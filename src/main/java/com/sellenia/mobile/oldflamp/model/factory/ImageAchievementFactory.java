/*
 * Builds an ImageAchievement by copying four image variants, small, medium, big and giant, as
 * strings from one JSON object; a missing key leaves "" rather than null, and a JSON null is read
 * as the text "null".
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.ImageAchievement;

import org.json.JSONObject;

public class ImageAchievementFactory extends ApiModelFactory<ImageAchievement> {
    private static ImageAchievementFactory instance = new ImageAchievementFactory();

    public static synchronized ImageAchievementFactory getInstance() {
        return instance;
    }

    @Override
    public ImageAchievement fromJson(JSONObject imageAchievementJSON) throws ApiException {
        ImageAchievement imageAchievement = new ImageAchievement();

        imageAchievement.small = imageAchievementJSON.optString("small");
        imageAchievement.medium = imageAchievementJSON.optString("medium");
        imageAchievement.big = imageAchievementJSON.optString("big");
        imageAchievement.giant = imageAchievementJSON.optString("giant");

        return imageAchievement;
    }
}
