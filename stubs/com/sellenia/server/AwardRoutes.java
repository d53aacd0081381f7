// Stand-in for the app's server (which can't be had here): awards. Each award of the data counts
// one thing about a user ("counter": "reviews" shown, or "likes" their reviews got) against its
// levels' counts; a level reached after a new review or like is granted (a "grants" record with
// its date and review), notified ("award") and returned with the review that earned it.
// users/{id}/awards lists every award with the user's progress; users/{id}/awards/{awardId} one.
package com.sellenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class AwardRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/awards", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            JsonObject body = new JsonObject();
            body.add("awards", new Shapes(store, request).awards(user));
            return body;
        });
        router.api("GET", "users/{id}/awards/{award}", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            JsonObject award = store.find("awards", request.pathInt("award"));
            if (award == null) {
                throw ApiError.notFound("ERROR_AWARD_NOT_FOUND", "Награда не найдена");
            }
            JsonObject body = new JsonObject();
            body.add("award", new Shapes(store, request).award(award, user));
            return body;
        });
    }

    /**
     * The user's count for the award's counter.
     */
    static int progress(Store store, JsonObject award, int userId) {
        int count = 0;
        for (JsonObject r : store.where("reviews", r -> num(r, "user_id") == userId && !bool(r, "is_hidden"))) {
            count += "likes".equals(str(award, "counter")) ? ids(r, "likes").size() : 1;
        }
        return count;
    }

    /**
     * How many of the award's levels the user's count has reached.
     */
    static int level(Store store, JsonObject award, int userId) {
        int progress = progress(store, award, userId);
        int level = 0;
        for (JsonElement l : award.getAsJsonArray("levels")) {
            level += progress >= Integer.parseInt(str(l.getAsJsonObject(), "count")) ? 1 : 0;
        }
        return level;
    }

    /**
     * Grants the levels the user has newly reached, after their review reviewId (0 when a like
     * earned it).
     */
    static void grant(Store store, int userId, int reviewId) {
        for (JsonObject a : store.all("awards")) {
            int awardId = num(a, "id");
            int level = level(store, a, userId);
            int had = 0;
            for (JsonObject g : store.where("grants", g -> num(g, "user_id") == userId && num(g, "award_id") == awardId)) {
                had = Math.max(had, num(g, "level"));
            }
            if (level > had) {
                JsonObject g = new JsonObject();
                g.addProperty("user_id", userId);
                g.addProperty("award_id", awardId);
                g.addProperty("level", level);
                g.addProperty("review_id", reviewId);
                g.addProperty("date", Store.now());
                store.insert("grants", g);
                NotificationRoutes.notify(store, userId, 0, "award", "Sellenia", "", str(a, "image"),
                        str(a, "title"), String.valueOf(awardId));
            }
        }
    }
}
