/*
 * Builds a Project from one JSON object by copying scalar fields with org.json's lenient opt
 * getters, so absent keys yield defaults (0, false, empty text) instead of errors. Two string
 * arrays are copied into new lists, and a nested additional_data object supplies per-user flags
 * and draft counts. Callers reach one shared instance through getInstance, and the review and user
 * factories call it for nested project objects.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Project;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectFactory extends ApiModelFactory<Project> {

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares
     * this one instance, which keeps no per-call state.
     */
    private static ProjectFactory instance = new ProjectFactory();

    public synchronized static ProjectFactory getInstance() {
        return instance;
    }

    @Override
    public Project fromJson(final JSONObject json) throws ApiException {
        Project project = new Project();
        project.id = json.optInt("id");
        project.name = json.optString("name");
        project.code = json.optString("code");
        project.timezone = json.optString("timezone");
        project.timezone_offset = json.optInt("timezone_offset");

        project.language = json.optString("language");
        JSONArray declensionsArray = json.optJSONArray("declensions");
        // An absent or empty array leaves declensions unassigned rather than set to an empty list;
        // non-string entries are kept as their string form by optString.
        if (declensionsArray != null && declensionsArray.length() > 0) {
            project.declensions = new ArrayList<>();
            for (int i = 0; i < declensionsArray.length(); i++) {
                project.declensions.add(declensionsArray.optString(i));
            }
        }

        JSONArray searchPlaceholdersJA = json.optJSONArray("searchPlaceholders");
        // Same rule as declensions: an absent or empty array leaves searchPlaceholders unassigned.
        if (searchPlaceholdersJA != null && searchPlaceholdersJA.length() > 0) {
            project.searchPlaceholders = new ArrayList<>();
            for (int i = 0; i < searchPlaceholdersJA.length(); i++) {
                project.searchPlaceholders.add(searchPlaceholdersJA.optString(i));
            }
        }

        project.icon = json.optString("icon");
        project.image = json.optString("image");
        project.is_blog_enabled = json.optBoolean("is_blog_enabled");
        project.is_topics_enabled = json.optBoolean("is_topics_enabled");

        project.filials_count = json.optInt("filials_count");
        project.reviews_count = json.optInt("reviews_count");
        project.users_count = json.optInt("users_count");
        project.citizen = json.optString("citizen");

        project.self_link = json.optString("self_link");

        project.lon = json.optString("lon");
        project.lat = json.optString("lat");
        project.zoom = json.optInt("zoom");

        // optJSONObject gives null when the key is missing or holds a non-object, so in that case
        // the four fields below keep the values the new Project started with.
        JSONObject additionalData = json.optJSONObject("additional_data");
        if (additionalData != null && !additionalData.equals("null")) {
            project.is_blog_subscribed = additionalData.optBoolean("is_blog_subscribed");
            project.reviews_draft_count = additionalData.optInt("reviews_draft_count");
            project.topics_draft_count = additionalData.optInt("topics_draft_count");
            project.is_subscribed_to_topics = additionalData.optBoolean("is_subscribed_to_topics");
        }
        return project;
    }
}
