/*
 * Builds a Photo: its image string and comment, counters, a creation date, ids of the filial, user
 * and business account, an is_temp flag, and nested project, review, notice, filial, user,
 * additional data, business account and comments, each handed to that type's singleton factory.
 * Notice and filial parsing can lead back into this class when the JSON nests further, since
 * NoticeFactory reads a photo and FilialFactory reads photos. Everything runs inside one try
 * block, so a failure at any depth reaches the caller as a single ApiException.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Photo;

import org.json.JSONObject;

public class PhotoFactory extends ApiModelFactory<Photo> {
    private static PhotoFactory instance = new PhotoFactory();

    public static synchronized PhotoFactory getInstance() {
        return instance;
    }

    @Override
    public Photo fromJson(JSONObject photoJSON) throws ApiException {
        Photo photo = new Photo();
        try {
            photo.filial_id = photoJSON.optString("filial_id");
            photo.user_id = photoJSON.optString("user_id");
            photo.image = photoJSON.optString("image");
            photo.comment = photoJSON.optString("comment");
            // date_created goes to DateHelper unfiltered, so "" for a missing key or "null" for a
            // JSON null gets whatever result DateHelper gives for that text.
            photo.date_created = DateHelper.getDateFromString(photoJSON.optString("date_created"));
            photo.comments_count = photoJSON.optInt("comments_count");
            photo.likes_score = photoJSON.optInt("likes_score");
            photo.project_id = photoJSON.optInt("project_id");
            photo.source = photoJSON.optString("source");

            photo.project = optModel(photoJSON, "project", ProjectFactory.getInstance());

            photo.review = optModel(photoJSON, "review", ReviewFactory.getInstance());

            photo.notice = optModel(photoJSON, "notice", NoticeFactory.getInstance());

            photo.filial = optModel(photoJSON, "filial", FilialFactory.getInstance());
            photo.user = optModel(photoJSON, "user", UserFactory.getInstance());

            photo.additional_data = optModel(photoJSON, "additional_data", AdditionalDataFactory.getInstance());

            photo.comments = optModelsList(photoJSON, "comments", CommentFactory.getInstance());

            photo.url = photoJSON.optString("url");

            photo.business_account_id = photoJSON.optString("business_account_id");
            photo.business_account = optModel(photoJSON, "business_account", BusinessAccountFactory.getInstance());

            photo.is_temp = photoJSON.optBoolean("is_temp");

            photo.id = photoJSON.optString("id");

        } catch (Exception ex) {
            // Only the message of the caught exception is kept in the ApiException.
            throw new ApiException("Cannot build correct \"Photo\" object: "+ex.getMessage());
        }
        return photo;
    }
}
