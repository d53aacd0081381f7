// Stand-in for the app's server (which can't be had here): the signed-in user's notifications,
// users/{id}/notifications?types=a,b (newest first, only the listed types when given).
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class NotificationRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/notifications", request -> {
            int user = num(UserRoutes.self(store, request), "id");
            List<String> types = Arrays.asList(request.param("types", "").split(","));
            List<JsonObject> list = store.where("notifications", n -> num(n, "user_id") == user
                    && (request.param("types", "").isEmpty() || types.contains(str(n, "type"))));
            list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            return Paging.page(request, list, "notifications", 12, new Shapes(store, request)::notification);
        });
    }
}
