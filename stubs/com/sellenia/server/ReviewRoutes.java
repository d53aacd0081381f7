// Stand-in for the app's server (which can't be had here): reviews. Now the city's feed,
// projects/{id}/reviews (request type 59, newest first), with the feed's filters.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class ReviewRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "projects/{id}/reviews", request -> {
            int project = num(ProjectRoutes.project(store, request), "id");
            Shapes shapes = new Shapes(store, request);
            List<JsonObject> reviews = filter(store, request,
                    store.where("reviews", r -> shapes.projectOfReview(r) == project));
            return Paging.page(request, newestFirst(reviews), "reviews", 12, shapes::review);
        });
    }

    /**
     * The shown reviews that pass the request's filters: with_official_answer=true,
     * rating=positive (4-5) / negative (1-2) / recommendation (any of those given), by_friends=true
     * (by users the viewer follows).
     */
    public static List<JsonObject> filter(Store store, Request request, List<JsonObject> reviews) {
        Shapes shapes = new Shapes(store, request);
        List<String> ratings = request.params("rating");
        List<Integer> friends = request.user() == null ? new ArrayList<>() : ids(request.user(), "followings");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            int rating = num(r, "rating");
            boolean ratingOk = ratings.isEmpty()
                    || ratings.contains("positive") && rating >= 4
                    || ratings.contains("negative") && rating <= 2
                    || ratings.contains("recommendation") && bool(r, "is_recommended");
            if (!bool(r, "is_hidden") && ratingOk
                    && (!"true".equals(request.param("with_official_answer")) || shapes.officialAnswer(r) != null)
                    && (!"true".equals(request.param("by_friends")) || friends.contains(num(r, "user_id")))) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Sorts records by date_created, newest first (the data's dates share one offset).
     */
    public static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort((a, b) -> str(b, "date_created").compareTo(str(a, "date_created")));
        return records;
    }
}
