// Stand-in for the app's server (which can't be had here): comments on reviews (and, through
// comments/{id}, on blog posts). reviews/{id}/comments lists a review's comments oldest first
// (replies carry parent_id) and POST adds one: the owner of the filial's business account
// comments as that account and may mark the comment as the review's official answer
// (is_official_answer=true, which PATCH comments/{id} also sets or clears; one per review).
// Comments notify the review's author, the parent comment's author and the filial's owner.
// GET comments/{id} embeds the commented review; DELETE hides the author's comment.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class CommentRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "reviews/{id}/comments", request -> {
            int review = num(ReviewRoutes.review(store, request), "id");
            return Paging.page(request, oldestFirst(store.where("comments",
                    c -> num(c, "review_id") == review && !bool(c, "is_hidden"))),
                    "comments", 500, new Shapes(store, request)::comment);
        });
        router.api("POST", "reviews/{id}/comments", request -> {
            JsonObject user = request.requireUser();
            JsonObject review = ReviewRoutes.review(store, request);
            JsonObject filial = store.find("filials", num(review, "filial_id"));
            JsonObject bac = store.find("business_accounts", num(filial, "business_account_id"));
            boolean asBac = bac != null && num(bac, "owner_id") == num(user, "id");
            JsonObject comment = create(store, request, "review_id", num(review, "id"));
            if (asBac) {
                comment.remove("user_id");
                comment.addProperty("business_account_id", num(bac, "id"));
                if ("true".equals(request.param("is_official_answer"))) {
                    official(store, comment, true);
                }
            }
            store.insert("comments", comment);
            JsonObject actor = actor(store, comment);
            String id = str(comment, "id");
            NotificationRoutes.notifyBy(store, num(review, "user_id"), actor, "comment2review", str(comment, "text"), id);
            JsonObject parent = store.find("comments", num(comment, "parent_id"));
            if (parent != null) {
                NotificationRoutes.notifyBy(store, num(actor(store, parent), "id"), actor, "comment2commentReview",
                        str(comment, "text"), id);
            }
            if (bac != null) {
                NotificationRoutes.notify(store, num(bac, "owner_id"), num(user, "id"), "newCommentBusiness",
                        str(filial, "name_primary"), str(review, "id"), str(actor, "image"), str(comment, "text"), id);
            }
            return answer(store, request, comment);
        });
        router.api("GET", "comments/{id}", request -> {
            JsonObject comment = comment(store, request);
            JsonObject body = answer(store, request, comment);
            JsonObject review = store.find("reviews", num(comment, "review_id"));
            if (review != null) {
                body.getAsJsonObject("comment").add("commented_object", new Shapes(store, request).review(review));
            }
            return body;
        });
        router.api("PATCH", "comments/{id}", request -> {
            JsonObject user = request.requireUser();
            JsonObject comment = comment(store, request);
            JsonObject review = store.find("reviews", num(comment, "review_id"));
            JsonObject filial = review == null ? null : store.find("filials", num(review, "filial_id"));
            JsonObject bac = filial == null ? null : store.find("business_accounts", num(filial, "business_account_id"));
            if (bac == null || num(bac, "owner_id") != num(user, "id")) {
                throw ApiError.forbidden();
            }
            if (num(comment, "business_account_id") != num(bac, "id")) {
                throw new ApiError(400, "ERROR_NOT_OFFICIAL_COMMENT", "Официальным ответом может быть только комментарий компании");
            }
            if (request.param("is_official_answer") != null) {
                official(store, comment, "true".equals(request.param("is_official_answer")));
            }
            return answer(store, request, comment);
        });
        router.api("DELETE", "comments/{id}", request -> {
            JsonObject user = request.requireUser();
            JsonObject comment = comment(store, request);
            if (num(actor(store, comment), "id") != num(user, "id")) {
                throw ApiError.forbidden();
            }
            comment.addProperty("is_hidden", true);
            comment.remove("is_official_answer");
            return new JsonObject();
        });
    }

    /**
     * A new comment of the signed-in user on the record kind's id: text (required) and parent_id
     * (a shown comment on the same record).
     */
    static JsonObject create(Store store, Request request, String key, int id) throws ApiError {
        String text = request.param("text", "").trim();
        if (text.isEmpty()) {
            throw new ApiError(400, "ERROR_MISSING_TEXT", "Напишите комментарий");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty(key, id);
        comment.addProperty("user_id", num(request.requireUser(), "id"));
        comment.addProperty("text", text);
        comment.addProperty("date_created", Store.now());
        int parentId = request.intParam("parent_id", 0);
        if (parentId != 0) {
            JsonObject parent = store.find("comments", parentId);
            if (parent == null || num(parent, key) != id || bool(parent, "is_hidden")) {
                throw ApiError.notFound("ERROR_COMMENT_NOT_FOUND", "Комментарий не найден");
            }
            comment.addProperty("parent_id", parentId);
        }
        return comment;
    }

    static List<JsonObject> oldestFirst(List<JsonObject> comments) {
        comments.sort(Comparator.comparing(c -> str(c, "date_created")));
        return comments;
    }

    static JsonObject comment(Store store, Request request) throws ApiError {
        JsonObject comment = store.find("comments", request.pathInt("id"));
        if (comment == null) {
            throw ApiError.notFound("ERROR_COMMENT_NOT_FOUND", "Комментарий не найден");
        }
        return comment;
    }

    /**
     * Who wrote the comment, as a user record: for a business account's comment its owner's id
     * with the account's name and image.
     */
    static JsonObject actor(Store store, JsonObject comment) {
        JsonObject bac = store.find("business_accounts", num(comment, "business_account_id"));
        if (bac == null) {
            JsonObject user = store.find("users", num(comment, "user_id"));
            return user == null ? new JsonObject() : user;
        }
        JsonObject actor = new JsonObject();
        actor.addProperty("id", num(bac, "owner_id"));
        actor.addProperty("name", str(bac, "name"));
        actor.addProperty("image", str(bac, "image"));
        return actor;
    }

    /**
     * Makes the comment its review's official answer (clearing the others') or clears it.
     */
    private static void official(Store store, JsonObject comment, boolean on) {
        for (JsonObject c : store.where("comments", c -> num(c, "review_id") == num(comment, "review_id"))) {
            c.remove("is_official_answer");
        }
        if (on) {
            comment.addProperty("is_official_answer", true);
        }
    }

    private static JsonObject answer(Store store, Request request, JsonObject comment) {
        JsonObject body = new JsonObject();
        body.add("comment", new Shapes(store, request).comment(comment));
        return body;
    }
}
