/*
 * Builds a Review from a JSON object: scalar fields are copied with opt getters, two timestamps
 * are parsed by DateHelper, and nested project, filial, user, photo, comment and additional-data
 * values are delegated to the other factories' shared instances through the inherited optModel and
 * optModelsList helpers. Any exception raised along the way, including one from a nested factory
 * or a date parse, is rethrown as a single ApiException naming Review.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.helpers.DateHelper;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Review;

import org.json.JSONObject;

public class ReviewFactory extends ApiModelFactory<Review> {

    private static ReviewFactory instance = new ReviewFactory();

    public synchronized static ReviewFactory getInstance() {
        return instance;
    }

    @Override
    public Review fromJson(final JSONObject json) throws ApiException {
        Review review = new Review();
        try{
            review.id = json.optString("id");
            review.filial_id = json.optString("filial_id");
            review.user_id = json.optString("user_id");
            review.text = json.optString("text");
            review.rating = json.optInt("rating");
            review.is_recommended = json.optBoolean("is_recommended");
            review.date_created = DateHelper.getDateFromString(json.optString("date_created"));
            // The edited date is null when the field reads as the text "null"; otherwise it is
            // parsed the same way as date_created.
            review.date_edited = !json.optString("date_edited").equals("null") ? DateHelper.getDateFromString(json.optString("date_edited")) : null;
            review.comments_count = json.optInt("comments_count");
            review.likes_score = json.optInt("likes_score");
            review.share_count = json.optInt("share_count");
            review.project_id = json.optInt("project_id");
            review.source = json.optString("source");
            review.is_hidden = json.optBoolean("is_hidden");
            review.is_expert = json.optBoolean("is_expert");
            review.hide_reason = json.optString("hide_reason");
            review.source = json.optString("source");
            // Nested factories can recurse: UserFactory parses a user's reviews with this factory,
            // so a review inside a user inside a review is built by this same method.
            review.project = optModel(json, "project", ProjectFactory.getInstance());
            review.filial = optModel(json, "filial", FilialFactory.getInstance());
            review.user = optModel(json, "user", UserFactory.getInstance());
            review.photo = optModel(json, "photo", PhotoFactory.getInstance());
            review.photos = optModelsList(json, "photos", PhotoFactory.getInstance());
            review.comments = optModelsList(json, "comments", CommentFactory.getInstance());
            // official_answer reuses the comment factory, so it has the same shape as each entry
            // in comments.
            review.official_answer = optModel(json, "official_answer", CommentFactory.getInstance());
            review.url = json.optString("url");
            review.additional_data = optModel(json, "additional_data", AdditionalDataFactory.getInstance());
            review.count_by_author_about_filial = json.optInt("count_by_author_about_filial");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"Review\" object: " + e.getMessage());
        }
        return review;
    }
}
