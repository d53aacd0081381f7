// Stand-in for the app's server (which can't be had here): the JSON shape of each entity as the
// client parses it (oldflamp/model/factory/*, the Gson models of model/**), built from the
// store's records for one request: image paths become absolute URLs on this server, counters are
// counted from the state, and the viewer's flags (is_my, is_liked, is_favorite...) come from the
// request's user. Nested objects are embedded as the client's Accept scopes ask.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class Shapes {

    private final Store mStore;
    private final Request mRequest;

    public Shapes(Store store, Request request) {
        mStore = store;
        mRequest = request;
    }

    /** The viewer's user id, or 0 for a guest. */
    private int viewer() {
        return mRequest.user() == null ? 0 : num(mRequest.user(), "id");
    }

    /** The business account the viewer runs, or 0. */
    private int viewerBac() {
        for (JsonObject ba : mStore.all("business_accounts")) {
            if (viewer() != 0 && num(ba, "owner_id") == viewer()) {
                return num(ba, "id");
            }
        }
        return 0;
    }

    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    private static JsonObject obj(JsonObject from, String key) {
        return from.has(key) ? from.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    private static JsonObject counter(String name, long value) {
        JsonObject counter = new JsonObject();
        counter.addProperty("name", name);
        counter.addProperty("value", value);
        return counter;
    }

    private static JsonArray arr(JsonObject from, String key) {
        return from.has(key) ? from.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    // ---- projects ------------------------------------------------------------------------------

    public JsonObject project(JsonObject p) {
        int id = num(p, "id");
        JsonObject o = new JsonObject();
        copy(o, p, "id", "name", "code", "timezone", "timezone_offset", "language", "declensions",
                "searchPlaceholders", "citizen", "lat", "lon", "zoom");
        o.addProperty("icon", mRequest.abs(str(p, "icon")));
        o.addProperty("image", mRequest.abs(str(p, "image")));
        o.addProperty("is_blog_enabled", bool(p, "is_blog_enabled"));
        o.addProperty("is_topics_enabled", false);
        o.addProperty("filials_count", mStore.count("filials", f -> num(f, "project_id") == id));
        o.addProperty("reviews_count", mStore.count("reviews", r -> projectOfReview(r) == id));
        o.addProperty("users_count", mStore.count("users", u -> num(u, "project_id") == id));
        o.addProperty("self_link", mRequest.baseUrl + Router.API + "projects/" + id);
        JsonObject additional = new JsonObject();
        additional.addProperty("is_blog_subscribed", mRequest.user() != null
                && ids(mRequest.user(), "blog_subscriptions").contains(id));
        additional.addProperty("reviews_draft_count", 0);
        additional.addProperty("topics_draft_count", 0);
        additional.addProperty("is_subscribed_to_topics", false);
        o.add("additional_data", additional);
        return o;
    }

    public JsonElement projectById(int id) {
        JsonObject p = mStore.find("projects", id);
        return p == null ? null : project(p);
    }

    int projectOfReview(JsonObject review) {
        JsonObject filial = mStore.find("filials", num(review, "filial_id"));
        return filial == null ? 0 : num(filial, "project_id");
    }

    // ---- users and business accounts -----------------------------------------------------------

    public JsonObject user(JsonObject u) {
        int id = num(u, "id");
        JsonObject o = new JsonObject();
        copy(o, u, "id", "name", "alias", "project_id", "sex", "reputation");
        o.addProperty("url", mRequest.baseUrl + "user" + id);
        o.addProperty("image", mRequest.abs(str(u, "image")));
        List<JsonObject> reviews = mStore.where("reviews", r -> num(r, "user_id") == id && !bool(r, "is_hidden"));
        int likes = 0;
        int answered = 0;
        for (JsonObject r : reviews) {
            likes += ids(r, "likes").size();
            answered += officialAnswer(r) != null ? 1 : 0;
        }
        o.addProperty("reviews_count", reviews.size());
        o.addProperty("likes_count", likes);
        o.addProperty("reviews_with_official_answer", answered);
        o.addProperty("followers_count", followers(id).size());
        o.addProperty("followings_count", ids(u, "followings").size());
        o.addProperty("photos_count", photos(ph -> num(ph, "user_id") == id).size());
        o.addProperty("reflamps_count", mStore.count("reviews", r -> ids(r, "shares").contains(id)));
        int earned = 0;
        for (JsonObject a : mStore.all("awards")) {
            earned += AwardRoutes.level(mStore, a, id) > 0 ? 1 : 0;
        }
        o.addProperty("awards_count", earned);
        o.addProperty("is_banned", false);
        o.addProperty("is_deleted", false);
        JsonObject additional = new JsonObject();
        additional.addProperty("is_friend", mRequest.user() != null
                && ids(mRequest.user(), "followings").contains(id));
        additional.addProperty("events", 0);
        additional.addProperty("reviews_hidden_count",
                mStore.count("reviews", r -> num(r, "user_id") == id && bool(r, "is_hidden")));
        o.add("additional_data", additional);
        o.add("project", projectById(num(u, "project_id")));
        return o;
    }

    /**
     * A user with the lists of the profile screen: business accounts, followers, followings,
     * awards, and the counts of the user's reviews by rating ("reviews_1".."reviews_5").
     */
    public JsonObject userFull(JsonObject u) {
        int id = num(u, "id");
        JsonObject o = user(u);
        JsonArray accounts = new JsonArray();
        for (JsonObject ba : mStore.where("business_accounts", ba -> num(ba, "owner_id") == id)) {
            accounts.add(businessAccount(ba));
        }
        o.add("business_accounts", accounts);
        JsonArray followers = new JsonArray();
        for (JsonObject f : followers(id)) {
            followers.add(user(f));
        }
        o.add("followers", followers);
        JsonArray followings = new JsonArray();
        for (int fid : ids(u, "followings")) {
            JsonObject f = mStore.find("users", fid);
            if (f != null) {
                followings.add(user(f));
            }
        }
        o.add("followings", followings);
        o.add("awards", awards(id));
        JsonArray counters = new JsonArray();
        for (int rating = 1; rating <= 5; rating++) {
            int stars = rating;
            JsonObject counter = new JsonObject();
            counter.addProperty("name", "reviews_" + rating);
            counter.addProperty("value", mStore.count("reviews",
                    r -> num(r, "user_id") == id && !bool(r, "is_hidden") && num(r, "rating") == stars));
            counters.add(counter);
        }
        o.add("additional_counters", counters);
        return o;
    }

    private List<JsonObject> followers(int id) {
        return mStore.where("users", f -> ids(f, "followings").contains(id));
    }

    public JsonObject businessAccount(JsonObject ba) {
        int id = num(ba, "id");
        JsonObject o = new JsonObject();
        copy(o, ba, "id", "firm_id", "name", "is_premium");
        o.addProperty("image", mRequest.abs(str(ba, "image")));
        o.addProperty("filials_count", mStore.count("filials", f -> num(f, "business_account_id") == id));
        o.add("project", projectById(num(ba, "project_id")));
        return o;
    }

    /**
     * A sender or recipient: a user, or a business account ("bac") in a user's form.
     */
    public JsonObject party(String type, int id) {
        if ("bac".equals(type)) {
            JsonObject ba = mStore.find("business_accounts", id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", ba == null ? "" : str(ba, "name"));
            o.addProperty("image", ba == null ? "" : mRequest.abs(str(ba, "image")));
            o.addProperty("url", "");
            return o;
        }
        JsonObject u = mStore.find("users", id);
        return u == null ? null : user(u);
    }

    // ---- filials -------------------------------------------------------------------------------

    /**
     * A filial; withPhotos adds its photo list (the filial screen).
     */
    public JsonObject filial(JsonObject f, boolean withPhotos) {
        int id = num(f, "id");
        JsonObject o = new JsonObject();
        copy(o, f, "id", "name", "name_primary", "name_extension", "name_description", "city",
                "address", "project_id", "firm_id", "building_id", "lat", "lon", "rubrics",
                "contacts", "work_hours", "about_company", "nearest_stations");
        o.addProperty("url", mRequest.baseUrl + "firm/filial-" + id);
        List<JsonObject> reviews = mStore.where("reviews", r -> num(r, "filial_id") == id && !bool(r, "is_hidden"));
        double sum = 0;
        int recommended = 0;
        int answered = 0;
        int mine = 0;
        for (JsonObject r : reviews) {
            sum += num(r, "rating");
            recommended += bool(r, "is_recommended") ? 1 : 0;
            answered += officialAnswer(r) != null ? 1 : 0;
            mine += viewer() != 0 && num(r, "user_id") == viewer() ? 1 : 0;
        }
        double rating = reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 100) / 100.0;
        o.addProperty("rating", Math.round(rating * 10) / 10.0);
        o.addProperty("rating_decimal", rating);
        o.addProperty("reviews_count", reviews.size());
        o.addProperty("recommendations_count", recommended);
        o.addProperty("official_answers_reviews_count", answered);
        o.addProperty("has_official_answers", answered > 0);
        List<JsonObject> photos = photos(ph -> num(ph, "filial_id") == id);
        // Visitors' photos; the owner's are counted apart (the client adds the two).
        o.addProperty("photos_count", photos(ph -> num(ph, "filial_id") == id && !ph.has("business_account_id")).size());
        o.addProperty("owner_photos_count",
                photos(ph -> num(ph, "filial_id") == id && ph.has("business_account_id")).size());
        o.addProperty("filials_count", mStore.count("filials", other -> num(other, "firm_id") == num(f, "firm_id")));
        o.addProperty("is_blocked", bool(f, "is_blocked"));
        copy(o, f, "block_expires");
        o.addProperty("is_allowed_to_show_reviews", true);
        o.addProperty("is_discussion_allowed", false);
        o.addProperty("is_about_company_allowed", f.has("about_company"));
        o.addProperty("is_deleted", false);

        JsonObject additional = new JsonObject();
        additional.addProperty("is_favorite", viewer() != 0 && mStore.count("favorites",
                fav -> num(fav, "user_id") == viewer() && num(fav, "filial_id") == id) > 0);
        additional.addProperty("is_subscribed", mRequest.user() != null
                && ids(mRequest.user(), "filial_subscriptions").contains(id));
        additional.addProperty("is_bac", viewerBac() != 0 && viewerBac() == num(f, "business_account_id"));
        additional.addProperty("my_reviews_count", mine);
        additional.addProperty("followings_reviews_count", mRequest.user() == null ? 0 : mStore.count("reviews",
                r -> num(r, "filial_id") == id && ids(mRequest.user(), "followings").contains(num(r, "user_id"))));
        o.add("additional_data", additional);
        o.add("basic_attributes", obj(f, "basic_attributes"));
        // The counts of the filter row: reviews_1 .. reviews_5 by rating, and recommendations.
        JsonArray counters = new JsonArray();
        for (int stars = 1; stars <= 5; stars++) {
            int value = stars;
            counters.add(counter("reviews_" + stars, reviews.stream().filter(r -> num(r, "rating") == value).count()));
        }
        counters.add(counter("recommendations", recommended));
        o.add("additional_counters", counters);
        o.add("additional_attributes", arr(f, "additional_attributes"));
        o.add("plusone", arr(f, "plusone"));
        o.add("rating_history", arr(f, "rating_history"));

        JsonObject ba = mStore.find("business_accounts", num(f, "business_account_id"));
        if (ba != null) {
            o.add("business_account", businessAccount(ba));
        }
        o.add("project", projectById(num(f, "project_id")));
        JsonObject cover = mStore.find("photos", num(f, "cover_photo_id"));
        if (cover != null) {
            JsonObject c = photo(cover, false);
            c.addProperty("is_cover", true);
            o.add("cover", c);
        }
        if (withPhotos) {
            JsonArray list = new JsonArray();
            for (JsonObject ph : photos) {
                list.add(photo(ph, false));
            }
            o.add("photos", list);
        }
        return o;
    }

    // ---- reviews, comments, photos -------------------------------------------------------------

    public JsonObject review(JsonObject r) {
        int id = num(r, "id");
        JsonObject o = new JsonObject();
        copy(o, r, "id", "filial_id", "user_id", "text", "rating", "is_recommended", "date_created", "is_hidden",
                "hide_reason");
        o.add("date_edited", r.has("date_edited") ? r.get("date_edited") : com.google.gson.JsonNull.INSTANCE);
        o.addProperty("project_id", projectOfReview(r));
        o.addProperty("url", mRequest.baseUrl + "firm/filial-" + num(r, "filial_id") + "/review-" + id);
        o.addProperty("source", "sellenia");
        o.addProperty("comments_count", mStore.count("comments", c -> num(c, "review_id") == id && !bool(c, "is_hidden")));
        o.addProperty("likes_score", ids(r, "likes").size());
        o.addProperty("share_count", ids(r, "shares").size());
        o.addProperty("count_by_author_about_filial", mStore.count("reviews",
                other -> num(other, "user_id") == num(r, "user_id") && num(other, "filial_id") == num(r, "filial_id")));
        JsonObject additional = new JsonObject();
        additional.addProperty("is_my", viewer() != 0 && num(r, "user_id") == viewer());
        additional.addProperty("is_liked", ids(r, "likes").contains(viewer()));
        additional.addProperty("is_shared", ids(r, "shares").contains(viewer()));
        additional.addProperty("is_subscribed_to_comments", false);
        o.add("additional_data", additional);

        JsonObject u = mStore.find("users", num(r, "user_id"));
        if (u != null) {
            o.add("user", user(u));
        }
        JsonObject f = mStore.find("filials", num(r, "filial_id"));
        if (f != null) {
            o.add("filial", filial(f, false));
        }
        o.add("project", projectById(projectOfReview(r)));
        JsonArray photos = new JsonArray();
        for (JsonObject ph : photos(ph -> num(ph, "review_id") == id)) {
            photos.add(photo(ph, true));
        }
        o.add("photos", photos);
        JsonObject answer = officialAnswer(r);
        if (answer != null) {
            o.addProperty("official_answer_id", num(answer, "id"));
            o.add("official_answer", comment(answer));
        }
        JsonArray granted = new JsonArray();
        for (JsonObject g : mStore.where("grants", g -> num(g, "review_id") == id)) {
            granted.add(award(mStore.find("awards", num(g, "award_id")), num(r, "user_id")));
        }
        o.add("granted_awards", granted);
        return o;
    }

    JsonObject officialAnswer(JsonObject review) {
        for (JsonObject c : mStore.all("comments")) {
            if (num(c, "review_id") == num(review, "id") && bool(c, "is_official_answer") && !bool(c, "is_hidden")) {
                return c;
            }
        }
        return null;
    }

    /**
     * A review's or a blog post's comment, with its parent comment embedded.
     */
    public JsonObject comment(JsonObject c) {
        JsonObject o = commentOnly(c);
        JsonObject parent = mStore.find("comments", num(c, "parent_id"));
        if (parent != null) {
            o.add("parent", commentOnly(parent));
        }
        return o;
    }

    private JsonObject commentOnly(JsonObject c) {
        JsonObject o = new JsonObject();
        copy(o, c, "id", "text", "date_created");
        o.addProperty("is_official_answer", bool(c, "is_official_answer"));
        o.addProperty("parent_id", num(c, "parent_id"));
        o.addProperty("level", c.has("parent_id") ? 1 : 0);
        o.addProperty("likes_score", ids(c, "likes").size());
        o.addProperty("is_hidden", bool(c, "is_hidden"));
        o.addProperty("is_draft", false);
        o.addProperty("is_best", false);
        o.addProperty("replies_count", mStore.count("comments", reply -> num(reply, "parent_id") == num(c, "id")));
        o.addProperty("commented_object_type", c.has("blog_id") ? "blog" : "review");
        o.addProperty("commented_object_id", num(c, c.has("blog_id") ? "blog_id" : "review_id"));
        o.addProperty("self_link", mRequest.baseUrl + Router.API + "comments/" + num(c, "id"));
        JsonObject additional = new JsonObject();
        if (c.has("business_account_id")) {
            o.addProperty("business_account_id", num(c, "business_account_id"));
            JsonObject ba = mStore.find("business_accounts", num(c, "business_account_id"));
            if (ba != null) {
                o.add("business_account", businessAccount(ba));
            }
            additional.addProperty("is_my", viewerBac() != 0 && viewerBac() == num(c, "business_account_id"));
        } else {
            o.addProperty("user_id", num(c, "user_id"));
            o.add("business_account_id", com.google.gson.JsonNull.INSTANCE);
            JsonObject u = mStore.find("users", num(c, "user_id"));
            if (u != null) {
                o.add("user", user(u));
            }
            additional.addProperty("is_my", viewer() != 0 && viewer() == num(c, "user_id"));
        }
        additional.addProperty("is_liked", ids(c, "likes").contains(viewer()));
        o.add("additional_data", additional);
        return o;
    }

    /**
     * A photo; withFilial embeds its filial (photos inside a review), the author always.
     */
    public JsonObject photo(JsonObject ph, boolean withFilial) {
        JsonObject o = new JsonObject();
        copy(o, ph, "id", "filial_id", "review_id", "comment", "date_created");
        o.addProperty("image", mRequest.abs(str(ph, "image")));
        o.addProperty("url", mRequest.abs(str(ph, "image")));
        o.addProperty("comments_count", 0);
        o.addProperty("likes_score", 0);
        o.addProperty("is_temp", false);
        o.addProperty("source", "sellenia");
        JsonObject filial = mStore.find("filials", num(ph, "filial_id"));
        o.addProperty("project_id", filial == null ? 0 : num(filial, "project_id"));
        if (ph.has("business_account_id")) {
            o.addProperty("business_account_id", num(ph, "business_account_id"));
            JsonObject ba = mStore.find("business_accounts", num(ph, "business_account_id"));
            if (ba != null) {
                o.add("business_account", businessAccount(ba));
            }
        } else {
            // A user's photo carries the key as null (the client tells the two kinds apart by it).
            o.add("business_account_id", com.google.gson.JsonNull.INSTANCE);
            o.addProperty("user_id", num(ph, "user_id"));
            JsonObject u = mStore.find("users", num(ph, "user_id"));
            if (u != null) {
                o.add("user", user(u));
            }
        }
        if (withFilial && filial != null) {
            o.add("filial", filial(filial, false));
        }
        JsonObject additional = new JsonObject();
        additional.addProperty("is_my", viewer() != 0 && num(ph, "user_id") == viewer());
        o.add("additional_data", additional);
        return o;
    }

    // ---- messages, notifications, favorites ----------------------------------------------------

    public JsonObject message(JsonObject m) {
        JsonObject o = new JsonObject();
        copy(o, m, "id", "sender_id", "sender_type", "recipient_id", "recipient_type", "message",
                "date_created");
        o.addProperty("sender_status", "read");
        o.addProperty("recipient_status", str(m, "recipient_status").isEmpty() ? "read" : str(m, "recipient_status"));
        JsonObject sender = party(str(m, "sender_type"), num(m, "sender_id"));
        if (sender != null) {
            o.add("sender", sender);
            o.addProperty("sender_image", str(sender, "image"));
        }
        JsonObject recipient = party(str(m, "recipient_type"), num(m, "recipient_id"));
        if (recipient != null) {
            o.add("recipient", recipient);
        }
        o.addProperty("self_link", mRequest.baseUrl + Router.API + "messages/" + num(m, "id"));
        return o;
    }

    /**
     * A photo of a list (the photo viewer): its filial, author and review embedded.
     */
    public JsonObject listPhoto(JsonObject ph) {
        JsonObject o = photo(ph, true);
        JsonObject review = mStore.find("reviews", num(ph, "review_id"));
        if (review != null) {
            o.add("review", review(review));
        }
        return o;
    }

    /**
     * The shown photos (uploads not yet attached to a review are left out) that pass the test.
     */
    public List<JsonObject> photos(Predicate<JsonObject> test) {
        return mStore.where("photos", ph -> !bool(ph, "is_temp") && test.test(ph));
    }

    public JsonObject notification(JsonObject n) {
        JsonObject o = new JsonObject();
        copy(o, n, "id", "status", "type", "source", "source_id", "content", "content_id", "date");
        o.addProperty("image", mRequest.abs(str(n, "image")));
        o.addProperty("self_link", mRequest.baseUrl + Router.API + "notifications/" + num(n, "id"));
        return o;
    }

    public JsonObject favorite(JsonObject fav) {
        JsonObject o = new JsonObject();
        copy(o, fav, "id", "date_created");
        o.addProperty("type", "filial");
        JsonObject f = mStore.find("filials", num(fav, "filial_id"));
        if (f != null) {
            o.add("filial", filial(f, false));
        }
        return o;
    }

    // ---- awards, blogs, settings, search -------------------------------------------------------

    /**
     * An award with one user's progress (additional_data, which the client reads over the
     * top-level keys): the level reached, the count, the date it was granted.
     */
    public JsonObject award(JsonObject a, int userId) {
        JsonObject o = new JsonObject();
        copy(o, a, "id", "title", "description", "is_countable", "levels", "category");
        int level = AwardRoutes.level(mStore, a, userId);
        JsonObject additional = new JsonObject();
        additional.addProperty("progress_level", level);
        additional.addProperty("progress_count", String.valueOf(AwardRoutes.progress(mStore, a, userId)));
        additional.addProperty("is_completed", level == arr(a, "levels").size());
        additional.addProperty("condition", str(a, "condition"));
        additional.addProperty("greeting_message", str(a, "greeting_message"));
        additional.addProperty("image", mRequest.abs(str(a, "image")));
        String issued = "";
        for (JsonObject g : mStore.where("grants", g -> num(g, "user_id") == userId && num(g, "award_id") == num(a, "id"))) {
            issued = str(g, "date");
        }
        additional.addProperty("issue_date", issued);
        o.add("additional_data", additional);
        return o;
    }

    /**
     * Every award with the user's progress, as the profile and the awards list show them.
     */
    public JsonArray awards(int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject a : mStore.all("awards")) {
            list.add(award(a, userId));
        }
        return list;
    }

    public JsonObject blog(JsonObject b) {
        int id = num(b, "id");
        JsonObject o = new JsonObject();
        copy(o, b, "id", "title", "lead", "preview", "text", "publicate_date");
        o.addProperty("image", mRequest.abs(str(b, "image")));
        o.addProperty("styles", str(mStore.settings(), "blog_styles"));
        o.addProperty("likes_score", ids(b, "likes").size());
        o.addProperty("comments_count", mStore.count("comments", c -> num(c, "blog_id") == id && !bool(c, "is_hidden")));
        JsonArray authors = new JsonArray();
        for (int uid : ids(b, "author_ids")) {
            JsonObject u = mStore.find("users", uid);
            JsonObject author = new JsonObject();
            author.addProperty("name", str(u, "name"));
            author.add("user", user(u));
            authors.add(author);
        }
        o.add("authors", authors);
        JsonObject additional = new JsonObject();
        additional.addProperty("is_my", ids(b, "author_ids").contains(viewer()));
        additional.addProperty("is_liked", ids(b, "likes").contains(viewer()));
        additional.addProperty("is_subscribed_to_comments", false);
        additional.addProperty("is_shared", false);
        o.add("additional_data", additional);
        return o;
    }

    /**
     * The signed-in user's settings: profile fields, linked social accounts and notification
     * subscriptions. The client can't read a settings answer without a birthdate, so a user who
     * never gave one gets 1970-01-01.
     */
    public JsonObject settings(JsonObject u) {
        int id = num(u, "id");
        JsonObject o = new JsonObject();
        copy(o, u, "id", "name", "alias", "sex", "project_id", "email", "new_email");
        o.addProperty("image", mRequest.abs(str(u, "image")));
        o.addProperty("birthdate", u.has("birthdate") ? str(u, "birthdate") : "1970-01-01");
        JsonArray accounts = new JsonArray();
        for (JsonElement e : arr(u, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject account = new JsonObject();
            account.addProperty("id", str(a, "provider") + "-" + str(a, "id"));
            account.addProperty("social_network_id", str(a, "id"));
            account.addProperty("provider", str(a, "provider"));
            account.addProperty("name", a.has("name") ? str(a, "name") : str(u, "name"));
            account.addProperty("user_id", id);
            accounts.add(account);
        }
        o.add("accounts", accounts);
        JsonArray subscriptions = new JsonArray();
        for (JsonElement e : arr(u, "subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject subscription = new JsonObject();
            subscription.addProperty("id", id + "-" + str(sub, "type") + "-" + str(sub, "target"));
            subscription.addProperty("user_id", id);
            subscription.addProperty("object_id", id);
            subscription.addProperty("subscription_type", str(sub, "type"));
            subscription.addProperty("target", str(sub, "target"));
            subscription.addProperty("date_created", str(sub, "date_created"));
            subscriptions.add(subscription);
        }
        o.add("subscriptions", subscriptions);
        return o;
    }

    public static JsonObject marker(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("filial_id", num(f, "id"));
        o.addProperty("building_id", building(f));
        o.addProperty("lat", Double.parseDouble(str(f, "lat")));
        o.addProperty("lon", Double.parseDouble(str(f, "lon")));
        return o;
    }

    /**
     * The filial's building: its record's building_id, else a building of its own numbered as the
     * filial (the client writes a marker's building id into the map page as a number).
     */
    public static String building(JsonObject f) {
        return f.has("building_id") ? str(f, "building_id") : String.valueOf(num(f, "id"));
    }

    /**
     * A friends'-feed event: a review written by someone the user follows.
     */
    public JsonObject event(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(r, "id"));
        o.addProperty("action", "review");
        copy(o, r, "date_created");
        JsonObject review = review(r);
        o.add("review", review);
        if (review.has("user")) {
            o.add("user", review.get("user"));
        }
        return o;
    }
}
