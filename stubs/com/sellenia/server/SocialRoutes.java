// Stand-in for the app's server (which can't be had here): the social graph. A user's followers
// and followings; POST / DELETE users/{id}/follow (a follow notifies the followed user,
// "friendship"); users?query= (name or alias containing the text); projects/{id}/experts (the
// city's users by reputation); linked social accounts ("accounts" of a user record, each with the
// ids of its friends in that network): users/me/accounts with the count of those friends here not
// yet followed, users/me/socialfriends?providers=, POST users/{id}/socialnetwork (link; from the
// form or the query) and DELETE (unlink).
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class SocialRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/followers", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            return users(store, request, store.where("users", u -> ids(u, "followings").contains(user)), "users");
        });
        router.api("GET", "users/{id}/followings", request -> {
            List<Integer> followings = ids(UserRoutes.user(store, request), "followings");
            return users(store, request, store.where("users", u -> followings.contains(num(u, "id"))), "users");
        });
        router.api("POST", "users/{id}/follow", request -> follow(store, request, true));
        router.api("DELETE", "users/{id}/follow", request -> follow(store, request, false));
        router.api("GET", "users", request -> {
            String query = request.param("query", "").toLowerCase(Locale.ROOT);
            return users(store, request, store.where("users", u -> !query.isEmpty()
                    && (str(u, "name").toLowerCase(Locale.ROOT).contains(query)
                    || str(u, "alias").toLowerCase(Locale.ROOT).contains(query))), "users");
        });
        router.api("GET", "projects/{id}/experts", request -> {
            int project = num(ProjectRoutes.project(store, request), "id");
            int viewer = request.user() == null ? 0 : num(request.user(), "id");
            List<JsonObject> experts = store.where("users", u -> num(u, "project_id") == project && num(u, "id") != viewer);
            experts.sort((a, b) -> Double.compare(b.get("reputation").getAsDouble(), a.get("reputation").getAsDouble()));
            return users(store, request, experts, "experts");
        });
        router.api("GET", "users/{id}/accounts", request -> {
            JsonObject user = UserRoutes.self(store, request);
            JsonObject body = new JsonObject();
            body.add("accounts", accounts(store, user));
            return body;
        });
        router.api("GET", "users/{id}/socialfriends", request -> {
            JsonObject user = UserRoutes.self(store, request);
            List<JsonObject> friends = new ArrayList<>();
            for (String provider : request.param("providers", "").split(",")) {
                friends.addAll(socialFriends(store, user, provider));
            }
            return users(store, request, friends, "users");
        });
        router.api("POST", "users/{id}/socialnetwork", request -> {
            JsonObject user = UserRoutes.self(store, request);
            String provider = request.param("provider", "");
            String id = request.param("account_id", "");
            if (!provider.matches("vkontakte|twitter|facebook") || id.isEmpty()
                    || request.param("secret_token", "").isEmpty()) {
                throw new ApiError(400, "ERROR_INVALID_SOCIAL_NETWORK", "Не удалось привязать соцсеть");
            }
            for (JsonObject other : store.all("users")) {
                if (account(other, provider, id) != null && num(other, "id") != num(user, "id")) {
                    throw new ApiError(400, "ERROR_SOCIAL_NETWORK_TAKEN", "Этот аккаунт уже привязан к другому пользователю");
                }
            }
            unlink(user, provider);
            JsonObject account = new JsonObject();
            account.addProperty("provider", provider);
            account.addProperty("id", id);
            Store.set(user, "accounts", account, true);
            JsonObject body = new JsonObject();
            body.add("accounts", accounts(store, user));
            return body;
        });
        router.api("DELETE", "users/{id}/socialnetwork", request -> {
            JsonObject user = UserRoutes.self(store, request);
            String provider = request.param("provider", "");
            if (account(user, provider, request.param("account_id", "")) == null) {
                throw ApiError.notFound("ERROR_SOCIAL_NETWORK_NOT_FOUND", "Эта соцсеть не привязана");
            }
            unlink(user, provider);
            JsonObject body = new JsonObject();
            body.add("accounts", accounts(store, user));
            return body;
        });
    }

    private static JsonObject users(Store store, Request request, List<JsonObject> users, String key) {
        return Paging.page(request, users, key, 10, new Shapes(store, request)::user);
    }

    private static JsonObject follow(Store store, Request request, boolean on) throws ApiError {
        JsonObject viewer = request.requireUser();
        int user = num(UserRoutes.user(store, request), "id");
        if (user == num(viewer, "id")) {
            throw new ApiError(400, "ERROR_FOLLOW_SELF", "Нельзя подписаться на себя");
        }
        if (on && !ids(viewer, "followings").contains(user)) {
            NotificationRoutes.notifyBy(store, user, viewer, "friendship", "", String.valueOf(num(viewer, "id")));
        }
        Store.set(viewer, "followings", new JsonPrimitive(user), on);
        return new JsonObject();
    }

    /**
     * The user's account in the provider's network with this id (any id when id is null).
     */
    static JsonObject account(JsonObject user, String provider, String id) {
        if (user.has("accounts")) {
            for (JsonElement e : user.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (provider.equals(str(a, "provider")) && (id == null || id.equals(str(a, "id")))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static void unlink(JsonObject user, String provider) {
        JsonObject old = account(user, provider, null);
        if (old != null) {
            user.getAsJsonArray("accounts").remove(old);
        }
    }

    /**
     * The users here whose account in the provider's network is among the user's friends there.
     */
    private static List<JsonObject> socialFriends(Store store, JsonObject user, String provider) {
        JsonObject mine = account(user, provider, null);
        List<JsonObject> friends = new ArrayList<>();
        if (mine != null && mine.has("friends")) {
            for (JsonObject other : store.all("users")) {
                JsonObject theirs = account(other, provider, null);
                if (theirs != null && mine.getAsJsonArray("friends").contains(theirs.get("id"))) {
                    friends.add(other);
                }
            }
        }
        return friends;
    }

    private static JsonArray accounts(Store store, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.has("accounts") ? user.getAsJsonArray("accounts") : new JsonArray()) {
            String provider = str(e.getAsJsonObject(), "provider");
            JsonObject o = new JsonObject();
            o.addProperty("provider", provider);
            o.addProperty("new_friends_count", socialFriends(store, user, provider).stream()
                    .filter(f -> !ids(user, "followings").contains(num(f, "id"))).count());
            o.addProperty("is_hidden", false);
            list.add(o);
        }
        return list;
    }
}
