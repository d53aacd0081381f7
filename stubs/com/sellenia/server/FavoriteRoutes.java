// Stand-in for the app's server (which can't be had here): the signed-in user's favorite
// filials, users/{id}/favorites (newest first).
package com.sellenia.server;

import com.google.gson.JsonObject;

import static com.sellenia.server.Store.num;

public class FavoriteRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/favorites", request -> {
            int user = num(UserRoutes.self(store, request), "id");
            return Paging.page(request, ReviewRoutes.newestFirst(
                    store.where("favorites", f -> num(f, "user_id") == user)),
                    "favorites", 12, new Shapes(store, request)::favorite);
        });
    }
}
