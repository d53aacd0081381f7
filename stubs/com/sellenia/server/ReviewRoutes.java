// Stand-in for the app's server (which can't be had here): reviews. The lists (newest first,
// with the filters of filter()): the city's feed projects/{id}/reviews (sort=best: the most liked
// first, newest first among equals), a filial's filials/{id}/reviews, a user's users/{id}/reviews
// (is_hidden=true: one's own hidden ones) and reflamps (the reviews the user shared), the friends'
// feed users/{id}/followings/events. One
// review: GET, POST reviews (create), PATCH (edit), DELETE, with the text rule the writing
// screen has (100 to 9999 characters once trailing spaces are cut), attached photos (temporary
// uploads of POST photos, or the review's own), notifications for the filial's owner and
// subscribers, and the awards the review earns. POST reviews/preview names the flagged words of a
// text ("bad_words" of the data); likes, shares (reflamps) and complaints.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class ReviewRoutes {

    static final int MIN_TEXT = 100;
    static final int MAX_TEXT = 10_000;
    static final int POSTS_PER_DAY = 5;

    public static void register(Router router, Store store) {
        router.api("GET", "projects/{id}/reviews", request -> {
            int project = num(ProjectRoutes.project(store, request), "id");
            Shapes shapes = new Shapes(store, request);
            List<JsonObject> reviews = newestFirst(filter(store, request,
                    store.where("reviews", r -> shapes.projectOfReview(r) == project)));
            if ("best".equals(request.param("sort"))) {
                reviews.sort((a, b) -> ids(b, "likes").size() - ids(a, "likes").size());
            }
            return Paging.page(request, reviews, "reviews", 12, shapes::review);
        });
        router.api("GET", "filials/{id}/reviews", request -> {
            int filial = num(FilialRoutes.filial(store, request), "id");
            return list(request, filter(store, request, store.where("reviews", r -> num(r, "filial_id") == filial)),
                    "reviews", new Shapes(store, request)::review);
        });
        router.api("GET", "users/{id}/reviews", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            List<JsonObject> reviews = store.where("reviews", r -> num(r, "user_id") == user);
            if ("true".equals(request.param("is_hidden"))) {
                UserRoutes.self(store, request);
                reviews.removeIf(r -> !bool(r, "is_hidden"));
            } else {
                reviews = filter(store, request, reviews);
            }
            return list(request, reviews, "reviews", new Shapes(store, request)::review);
        });
        router.api("GET", "users/{id}/reflamps", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            Shapes shapes = new Shapes(store, request);
            return list(request, filter(store, request, store.where("reviews", r -> ids(r, "shares").contains(user))),
                    "reflamps", r -> {
                        JsonObject reflamp = new JsonObject();
                        reflamp.add("object", shapes.review(r));
                        return reflamp;
                    });
        });
        router.api("GET", "users/{id}/followings/events", request -> {
            List<Integer> followings = ids(UserRoutes.user(store, request), "followings");
            return list(request, filter(store, request,
                    store.where("reviews", r -> followings.contains(num(r, "user_id")))),
                    "events", new Shapes(store, request)::event);
        });
        router.api("GET", "reviews/{id}", request -> {
            JsonObject review = review(store, request);
            if (bool(review, "is_hidden") && num(review, "user_id") != viewer(request)) {
                throw notFound();
            }
            JsonObject body = new JsonObject();
            body.add("review", new Shapes(store, request).review(review));
            return body;
        });
        router.api("POST", "reviews", request -> {
            JsonObject user = request.requireUser();
            int userId = num(user, "id");
            JsonObject filial = store.find("filials", request.intParam("filial_id", 0));
            if (filial == null) {
                throw ApiError.notFound("ERROR_FILIAL_NOT_FOUND", "Организация не найдена");
            }
            if (bool(filial, "is_blocked")) {
                throw new ApiError(403, "ERROR_FILIAL_BLOCKED", "Отзывы об этой организации временно не принимаются");
            }
            String today = Store.now().substring(0, 10);
            if (store.count("reviews", r -> num(r, "user_id") == userId
                    && str(r, "date_created").startsWith(today)) >= POSTS_PER_DAY) {
                throw new ApiError(429, "ERROR_REVIEW_POSTS_LIMIT_EXCEEDED",
                        "Можно опубликовать не больше " + POSTS_PER_DAY + " отзывов в день");
            }
            JsonObject review = new JsonObject();
            review.addProperty("filial_id", num(filial, "id"));
            review.addProperty("user_id", userId);
            review.addProperty("date_created", Store.now());
            review.add("likes", new JsonArray());
            review.add("shares", new JsonArray());
            fill(store, request, review);
            store.insert("reviews", review);
            attachPhotos(store, request, review);
            int reviewId = num(review, "id");
            JsonObject owner = store.find("business_accounts", num(filial, "business_account_id"));
            if (owner != null) {
                NotificationRoutes.notify(store, num(owner, "owner_id"), userId, "newReviewBusiness",
                        str(filial, "name_primary"), String.valueOf(reviewId), str(user, "image"), str(review, "text"), String.valueOf(reviewId));
            }
            for (JsonObject subscriber : store.where("users", u -> ids(u, "filial_subscriptions").contains(num(filial, "id")))) {
                NotificationRoutes.notify(store, num(subscriber, "id"), userId, "newReview",
                        str(filial, "name_primary"), String.valueOf(reviewId), str(user, "image"), str(review, "text"), String.valueOf(reviewId));
            }
            AwardRoutes.grant(store, userId, reviewId);
            JsonObject body = new JsonObject();
            body.add("review", new Shapes(store, request).review(review));
            return body;
        });
        router.api("PATCH", "reviews/{id}", request -> {
            JsonObject review = own(store, request);
            fill(store, request, review);
            if ("false".equals(request.param("is_hidden"))) {
                review.remove("is_hidden");
                review.remove("hide_reason");
            }
            review.addProperty("date_edited", Store.now());
            attachPhotos(store, request, review);
            JsonObject body = new JsonObject();
            body.add("review", new Shapes(store, request).review(review));
            return body;
        });
        router.api("DELETE", "reviews/{id}", request -> {
            int id = num(own(store, request), "id");
            store.remove("reviews", id);
            for (String kind : new String[]{"comments", "photos"}) {
                for (JsonObject o : store.where(kind, o -> num(o, "review_id") == id)) {
                    store.remove(kind, num(o, "id"));
                }
            }
            JsonObject deleted = new JsonObject();
            deleted.addProperty("review_id", id);
            store.insert("deleted_reviews", deleted);
            return new JsonObject();
        });
        router.api("POST", "reviews/preview", request -> {
            List<String> flagged = new ArrayList<>();
            for (JsonElement w : store.settings().getAsJsonArray("bad_words")) {
                flagged.add(w.getAsString());
            }
            Set<String> found = new LinkedHashSet<>();
            for (String word : request.param("text", "").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (flagged.contains(word)) {
                    found.add(word);
                }
            }
            JsonArray badWords = new JsonArray();
            found.forEach(badWords::add);
            JsonObject review = new JsonObject();
            review.add("bad_words", badWords);
            JsonObject body = new JsonObject();
            body.add("review", review);
            return body;
        });
        router.api("POST", "reviews/{id}/likes", request -> {
            JsonObject user = request.requireUser();
            JsonObject review = review(store, request);
            if (num(review, "user_id") == num(user, "id")) {
                throw new ApiError(403, "ERROR_ACCESS_DENIED", "Свой отзыв оценить нельзя");
            }
            if (!ids(review, "likes").contains(num(user, "id"))) {
                Store.set(review, "likes", new JsonPrimitive(num(user, "id")), true);
                NotificationRoutes.notifyBy(store, num(review, "user_id"), user, "like2review",
                        str(review, "text"), str(review, "id"));
                AwardRoutes.grant(store, num(review, "user_id"), 0);
            }
            JsonObject body = new JsonObject();
            body.addProperty("likes", ids(review, "likes").size());
            return body;
        });
        router.api("POST", "reviews/{id}/share", request -> share(store, request, true));
        router.api("DELETE", "reviews/{id}/share", request -> share(store, request, false));
        router.api("POST", "reviews/{id}/complaints", request ->
                FilialRoutes.complaint(store, request, "review_id", num(review(store, request), "id"), "text"));
    }

    private static JsonObject list(Request request, List<JsonObject> records, String key,
                                   Function<JsonObject, JsonObject> shape) {
        return Paging.page(request, newestFirst(records), key, 12, shape);
    }

    private static int viewer(Request request) {
        return request.user() == null ? 0 : num(request.user(), "id");
    }

    private static ApiError notFound() {
        return ApiError.notFound("ERROR_REVIEW_NOT_FOUND", "Отзыв не найден");
    }

    /**
     * The review of the {id} capture; a deleted one answers ERROR_REVIEW_DELETED.
     */
    static JsonObject review(Store store, Request request) throws ApiError {
        int id = request.pathInt("id");
        JsonObject review = store.find("reviews", id);
        if (review == null) {
            if (store.count("deleted_reviews", d -> num(d, "review_id") == id) > 0) {
                throw new ApiError(410, "ERROR_REVIEW_DELETED", "Отзыв удалён");
            }
            throw notFound();
        }
        return review;
    }

    /**
     * The review of the {id} capture when the signed-in user wrote it.
     */
    private static JsonObject own(Store store, Request request) throws ApiError {
        JsonObject user = request.requireUser();
        JsonObject review = review(store, request);
        if (num(review, "user_id") != num(user, "id")) {
            throw ApiError.forbidden();
        }
        return review;
    }

    /**
     * Sets text, rating and is_recommended from the form after checking them.
     */
    private static void fill(Store store, Request request, JsonObject review) throws ApiError {
        String text = request.param("text", "").replaceFirst("\\s++$", "");
        if (text.length() < MIN_TEXT) {
            int missing = MIN_TEXT - text.length();
            int mod = missing % 10;
            String symbols = missing % 100 / 10 == 1 || mod == 0 || mod > 4 ? "символов" : mod == 1 ? "символ" : "символа";
            throw new ApiError(400, "ERROR_REVIEW_TEXT_TOO_SHORT",
                    "Напишите ещё " + missing + " " + symbols + ", чтобы отправить отзыв");
        }
        if (text.length() >= MAX_TEXT) {
            throw new ApiError(400, "ERROR_REVIEW_TEXT_TOO_LONG", "Отзыв слишком длинный");
        }
        int rating = request.intParam("rating", 0);
        if (rating < 1 || rating > 5) {
            throw new ApiError(400, "ERROR_INVALID_RATING", "Поставьте оценку от 1 до 5");
        }
        review.addProperty("text", text);
        review.addProperty("rating", rating);
        review.addProperty("is_recommended", "true".equals(request.param("is_recommended")));
    }

    /**
     * Makes the photos[] the review's photos: the review's own stay, the user's temporary uploads
     * join it, the others it had are removed.
     */
    private static void attachPhotos(Store store, Request request, JsonObject review) {
        int id = num(review, "id");
        List<String> wanted = request.params("photos[]");
        for (JsonObject ph : store.where("photos", ph -> num(ph, "review_id") == id)) {
            if (!wanted.contains(str(ph, "id"))) {
                store.remove("photos", num(ph, "id"));
            }
        }
        for (JsonObject ph : store.where("photos", ph -> wanted.contains(str(ph, "id"))
                && bool(ph, "is_temp") && num(ph, "user_id") == num(review, "user_id"))) {
            ph.remove("is_temp");
            ph.addProperty("review_id", id);
            ph.addProperty("filial_id", num(review, "filial_id"));
        }
    }

    private static JsonObject share(Store store, Request request, boolean on) throws ApiError {
        JsonObject user = request.requireUser();
        JsonObject review = review(store, request);
        boolean had = ids(review, "shares").contains(num(user, "id"));
        Store.set(review, "shares", new JsonPrimitive(num(user, "id")), on);
        if (on && !had) {
            NotificationRoutes.notifyBy(store, num(review, "user_id"), user, "shareReview",
                    str(review, "text"), str(review, "id"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("share_count", ids(review, "shares").size());
        return body;
    }

    /**
     * The shown reviews that pass the request's filters: with_official_answer=true,
     * rating=positive (4-5) / negative (1-2) / recommendation (any of those given), by_friends=true
     * (by users the viewer follows), by_user={id}.
     */
    public static List<JsonObject> filter(Store store, Request request, List<JsonObject> reviews) {
        Shapes shapes = new Shapes(store, request);
        List<String> ratings = request.params("rating");
        List<Integer> friends = request.user() == null ? new ArrayList<>() : ids(request.user(), "followings");
        String byUser = request.param("by_user", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            int rating = num(r, "rating");
            boolean ratingOk = ratings.isEmpty()
                    || ratings.contains("positive") && rating >= 4
                    || ratings.contains("negative") && rating <= 2
                    || ratings.contains("recommendation") && bool(r, "is_recommended");
            if (!bool(r, "is_hidden") && ratingOk
                    && (!"true".equals(request.param("with_official_answer")) || shapes.officialAnswer(r) != null)
                    && (!"true".equals(request.param("by_friends")) || friends.contains(num(r, "user_id")))
                    && (byUser.isEmpty() || byUser.equals(str(r, "user_id")))) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Sorts records by date_created, newest first (the data's dates share one offset).
     */
    public static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Store.byDate("date_created").reversed());
        return records;
    }
}
