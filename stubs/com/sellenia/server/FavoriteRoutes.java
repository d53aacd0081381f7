// Stand-in for the app's server (which can't be had here): the signed-in user's favorite
// filials, users/{id}/favorites (newest first); POST / DELETE filials/{id}/favorite adds or
// removes one, its subscribe=true|false setting the subscription to the filial's new reviews,
// which POST / DELETE filials/{id}/subscribe also set (the user's "filial_subscriptions").
package com.sellenia.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.sellenia.server.Store.num;

public class FavoriteRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/favorites", request -> {
            int user = num(UserRoutes.self(store, request), "id");
            return Paging.page(request, ReviewRoutes.newestFirst(
                    store.where("favorites", f -> num(f, "user_id") == user)),
                    "favorites", 12, new Shapes(store, request)::favorite);
        });
        router.api("POST", "filials/{id}/favorite", request -> {
            int user = num(request.requireUser(), "id");
            int filial = num(FilialRoutes.filial(store, request), "id");
            if (store.count("favorites", f -> num(f, "user_id") == user && num(f, "filial_id") == filial) == 0) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("user_id", user);
                favorite.addProperty("filial_id", filial);
                favorite.addProperty("date_created", Store.now());
                store.insert("favorites", favorite);
            }
            subscribe(request, filial, !"false".equals(request.param("subscribe")));
            return new JsonObject();
        });
        router.api("DELETE", "filials/{id}/favorite", request -> {
            int user = num(request.requireUser(), "id");
            int filial = num(FilialRoutes.filial(store, request), "id");
            for (JsonObject f : store.where("favorites", f -> num(f, "user_id") == user && num(f, "filial_id") == filial)) {
                store.remove("favorites", num(f, "id"));
            }
            subscribe(request, filial, "true".equals(request.param("subscribe")));
            return new JsonObject();
        });
        router.api("POST", "filials/{id}/subscribe", request -> {
            request.requireUser();
            subscribe(request, num(FilialRoutes.filial(store, request), "id"), true);
            return new JsonObject();
        });
        router.api("DELETE", "filials/{id}/subscribe", request -> {
            request.requireUser();
            subscribe(request, num(FilialRoutes.filial(store, request), "id"), false);
            return new JsonObject();
        });
    }

    private static void subscribe(Request request, int filial, boolean on) {
        Store.set(request.user(), "filial_subscriptions", new JsonPrimitive(filial), on);
    }
}
