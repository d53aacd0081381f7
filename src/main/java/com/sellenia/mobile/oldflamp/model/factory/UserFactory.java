/*
 * Builds a User from JSON: counters and profile text are copied with opt getters, each nested list
 * or object is handed to the matching factory's shared instance, and an optional additional_data
 * object supplies relationship flags. Followers and followings are parsed recursively by this same
 * factory. The whole build sits in one try block, so any failure, from this object or any nested
 * one, is reported as a single ApiException naming User.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.User;

import org.json.JSONObject;

public class UserFactory extends ApiModelFactory<User> {

    private static UserFactory instance = new UserFactory();

    public synchronized static UserFactory getInstance() {
        return instance;
    }

    @Override
    public User fromJson(final JSONObject json) throws ApiException {
        User user = new User();
        try{
            user.name = json.optString("name");
            user.alias = json.optString("alias");
            // optDouble yields NaN, not zero, when reputation is absent or not numeric.
            user.reputation = json.optDouble("reputation");
            user.project_id = json.optInt("project_id");
            user.likes_count = json.optInt("likes_count");
            user.followers_count = json.optInt("followers_count");
            user.followings_count = json.optInt("followings_count");
            user.photos_count = json.optInt("photos_count");
            user.notices_count = json.optInt("notices_count");
            user.reviews_count = json.optInt("reviews_count");
            user.achievements_count = json.optInt("achievements_count");
            user.awards_count = json.optInt("awards_count");
            user.sex = json.optInt("sex");
            user.image = json.optString("image");
            user.public_discussions_count = json.optInt("public_discussions_count");
            user.private_discussions_count = json.optInt("private_discussions_count");
            user.achievements = optModelsList(json, "achievements", AchievementFactory.getInstance());
            user.discussions = optModelsList(json, "discussions", DiscussionFactory.getInstance());
            user.reviews = optModelsList(json, "reviews", ReviewFactory.getInstance());
            user.notices = optModelsList(json, "notices", NoticeFactory.getInstance());
            user.photos = optModelsList(json, "photos", PhotoFactory.getInstance());
            // getInstance here is this class's own, so each follower and following is a full User
            // built by this method, with its own nested lists.
            user.followers = optModelsList(json, "followers", getInstance());
            user.followings = optModelsList(json, "followings", getInstance());
            user.accounts = optModelsList(json, "accounts", AccountFactory.getInstance());
            user.awards = optModelsList(json, "awards", AwardFactory.getInstance());
            user.project = optModel(json, "project", ProjectFactory.getInstance());
            user.settings = optModel(json, "settings", SettingsFactory.getInstance());
            // Only a JSON object under additional_data sets the three fields below; otherwise they
            // keep the values the new User started with.
            JSONObject additionalData = json.optJSONObject("additional_data");
            if (additionalData != null && !additionalData.equals("null")) {
                user.is_friend = additionalData.optBoolean("is_friend");
                user.events = additionalData.optInt("events");
                user.reviews_hidden_count = additionalData.optInt("reviews_hidden_count");
            }
            user.reflamps_count = json.optInt("reflamps_count");
            user.reviews_with_official_answer = json.optInt("reviews_with_official_answer");
            user.business_accounts = optModelsList(json, "business_accounts", BusinessAccountFactory.getInstance());
            user.additional_counters = optModelsList(json, "additional_counters", AdditionalCounterFactory.getInstance());
            // Unlike the other fields, url uses getString, which throws JSONException when the key
            // is missing; the catch below turns that into an ApiException, so such a user cannot
            // be built at all.
            user.url = json.getString("url");
            user.is_banned = json.optBoolean("is_banned");
            user.is_deleted = json.optBoolean("is_deleted");
            user.id = json.optString("id");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"User\" object: " + e.getMessage());
        }
        return user;
    }
}
