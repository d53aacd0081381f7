// Stand-in for the app's server (which can't be had here): the signed-in user's notifications,
// users/{id}/notifications?types=a,b (newest first, only the listed types when given), their
// unread count, and PUT users/me/notifications (notifications_ids=1,2 marked read). Other users'
// actions add them through notify().
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class NotificationRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/notifications", request -> {
            List<JsonObject> list = list(store, request);
            list.sort(Store.byDate("date").reversed());
            return Paging.page(request, list, "notifications", 12, new Shapes(store, request)::notification);
        });
        router.api("GET", "users/{id}/notifications/count", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("count", list(store, request).stream()
                    .filter(n -> str(n, "status").equals(request.param("status", str(n, "status")))).count());
            return body;
        });
        router.api("PUT", "users/{id}/notifications", request -> {
            int user = num(UserRoutes.self(store, request), "id");
            List<String> marked = Arrays.asList(request.param("notifications_ids", "").split(","));
            for (JsonObject n : store.where("notifications", n -> num(n, "user_id") == user)) {
                if (marked.contains(str(n, "id"))) {
                    n.addProperty("status", "read");
                }
            }
            return new JsonObject();
        });
    }

    /**
     * The signed-in user's notifications of the request's types (all when none are given).
     */
    private static List<JsonObject> list(Store store, Request request) throws ApiError {
        int user = num(UserRoutes.self(store, request), "id");
        List<String> types = Arrays.asList(request.param("types", "").split(","));
        return store.where("notifications", n -> num(n, "user_id") == user
                && (request.param("types", "").isEmpty() || types.contains(str(n, "type"))));
    }

    /**
     * A notification for userId of another user's (actorId's) action; none when users act on
     * their own things. source is the title the client shows, contentId what it opens.
     */
    static void notify(Store store, int userId, int actorId, String type, String source, String sourceId,
                       String image, String content, String contentId) {
        if (userId == 0 || userId == actorId) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("user_id", userId);
        n.addProperty("type", type);
        n.addProperty("status", "unread");
        n.addProperty("source", source);
        n.addProperty("source_id", sourceId);
        n.addProperty("image", image);
        n.addProperty("content", content);
        n.addProperty("content_id", contentId);
        n.addProperty("date", Store.now());
        store.insert("notifications", n);
    }

    /**
     * notify() for an action of the user record actor: its name, id and avatar.
     */
    static void notifyBy(Store store, int userId, JsonObject actor, String type, String content, String contentId) {
        notify(store, userId, num(actor, "id"), type, str(actor, "name"), str(actor, "id"), str(actor, "image"),
                content, contentId);
    }
}
