// Stand-in for the app's server (which can't be had here): users: users/{id} and users/me (the
// signed-in user), with the profile's lists.
package com.sellenia.server;

import com.google.gson.JsonObject;

public class UserRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}", request -> {
            JsonObject body = new JsonObject();
            body.add("user", new Shapes(store, request).userFull(user(store, request)));
            return body;
        });
    }

    /**
     * The user of the {id} capture ("me" is the signed-in one).
     */
    static JsonObject user(Store store, Request request) throws ApiError {
        JsonObject user = store.find("users", request.userId("id"));
        if (user == null) {
            throw ApiError.notFound("ERROR_USER_NOT_FOUND", "Пользователь не найден");
        }
        return user;
    }

    /**
     * The signed-in user when the {id} capture names them; others may not see this list.
     */
    static JsonObject self(Store store, Request request) throws ApiError {
        JsonObject user = user(store, request);
        if (Store.num(user, "id") != Store.num(request.requireUser(), "id")) {
            throw ApiError.forbidden();
        }
        return user;
    }
}
