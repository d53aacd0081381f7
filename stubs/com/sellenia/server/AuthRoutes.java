// Stand-in for the app's server (which can't be had here): the token endpoint
// POST api/authorization/token with its four grants: client_credentials (a guest token),
// password (email and password; the client also sends grant_type=client_credentials first),
// socialnetwork (a user by provider and social id, made on first sign-in) and refresh_token.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class AuthRoutes {

    public static void register(Router router, Store store) {
        router.open("POST", "api/authorization/token", request -> token(store, request));
    }

    static JsonObject token(Store store, Request request) throws ApiError {
        JsonObject server = store.settings();
        if (!str(server, "client_id").equals(request.param("client_id"))
                || !str(server, "client_secret").equals(request.param("client_secret"))) {
            throw new ApiError(400, "ERROR_INVALID_CLIENT", "Неизвестное приложение");
        }
        // The password form carries grant_type twice (client_credentials, then password).
        String grant = request.param("email") != null || request.params("grant_type").contains("password")
                ? "password" : request.param("grant_type", "");
        switch (grant) {
            case "client_credentials":
                return answer(store, request, store.issueToken(null));
            case "password":
                return answer(store, request, store.issueToken(num(password(store, request), "id")));
            case "socialnetwork":
                return answer(store, request, store.issueToken(num(social(store, request), "id")));
            case "refresh_token":
                Store.Token token = store.refresh(request.param("refresh_token", ""));
                if (token == null) {
                    throw new ApiError(400, "ERROR_INVALID_REFRESH_TOKEN", "Токен обновления недействителен");
                }
                return answer(store, request, token);
            default:
                throw new ApiError(400, "ERROR_UNSUPPORTED_GRANT_TYPE", "Неизвестный способ входа: " + grant);
        }
    }

    private static JsonObject password(Store store, Request request) throws ApiError {
        String email = request.param("email", "");
        String password = request.param("password", "");
        if (email.isEmpty()) {
            throw new ApiError(400, "ERROR_MISSING_EMAIL", "Укажите email");
        }
        if (password.isEmpty()) {
            throw new ApiError(400, "ERROR_MISSING_PASSWORD", "Укажите пароль");
        }
        for (JsonObject user : store.all("users")) {
            if (str(user, "email").equalsIgnoreCase(email)) {
                if (!str(user, "password").equals(password)) {
                    throw new ApiError(400, "ERROR_INVALID_PASSWORD", "Неверный пароль");
                }
                return user;
            }
        }
        throw new ApiError(400, "ERROR_INVALID_EMAIL", "Пользователь с таким email не найден");
    }

    private static JsonObject social(Store store, Request request) throws ApiError {
        String provider = request.param("provider", "");
        String id = request.param("id", "");
        if (!provider.matches("vkontakte|twitter|facebook") || id.isEmpty()
                || request.param("secret_token", "").isEmpty()) {
            throw new ApiError(400, "ERROR_INVALID_SOCIAL_NETWORK", "Не удалось войти через соцсеть");
        }
        for (JsonObject user : store.all("users")) {
            if (user.has("accounts")) {
                for (JsonElement account : user.getAsJsonArray("accounts")) {
                    JsonObject a = account.getAsJsonObject();
                    if (provider.equals(str(a, "provider")) && id.equals(str(a, "id"))) {
                        return user;
                    }
                }
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("provider", provider);
        account.addProperty("id", id);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject user = new JsonObject();
        user.addProperty("name", provider + " " + id);
        user.addProperty("alias", provider + id);
        user.addProperty("image", "static/avatars/new.png");
        user.addProperty("project_id", num(store.settings(), "default_project"));
        user.add("followings", new JsonArray());
        user.add("accounts", accounts);
        return store.insert("users", user);
    }

    /**
     * The token answer: a guest's has user_id null and no user; a user's carries the refresh
     * token and {name, image, project_id, project_name}.
     */
    private static JsonObject answer(Store store, Request request, Store.Token token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", store.getTokenLifetime());
        o.addProperty("client_id", num(store.settings(), "client_number"));
        if (token.userId == null) {
            o.add("user_id", JsonNull.INSTANCE);
            return o;
        }
        JsonObject user = store.find("users", token.userId);
        JsonObject project = store.find("projects", num(user, "project_id"));
        o.addProperty("refresh_token", token.refresh);
        o.addProperty("user_id", token.userId);
        JsonObject u = new JsonObject();
        u.addProperty("name", str(user, "name"));
        u.addProperty("image", request.abs(str(user, "image")));
        u.addProperty("project_id", num(user, "project_id"));
        u.addProperty("project_name", project == null ? "" : str(project, "name"));
        o.add("user", u);
        return o;
    }
}
