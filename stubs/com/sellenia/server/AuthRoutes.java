// Stand-in for the app's server (which can't be had here): the token endpoint
// POST api/authorization/token with its four grants: client_credentials (a guest token),
// password (email and password; the client also sends grant_type=client_credentials first),
// socialnetwork (a user by provider and social id, made on first sign-in) and refresh_token.
// Also the account: POST users (registration with a free e-mail and a password of 4 to 100
// characters, as the sign-up form checks), PUT users/passwordreset (a known e-mail) and
// POST users/{id}/urbanairship (the device's push token, kept in the user's "push").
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
        router.api("POST", "users", request -> {
            String email = request.param("email", "").trim();
            String password = request.param("password", "");
            if (email.isEmpty()) {
                throw new ApiError(400, "ERROR_MISSING_EMAIL", "Укажите email");
            }
            if (!email.matches(".+@.+")) {
                throw new ApiError(400, "ERROR_INVALID_EMAIL", "Неверный адрес электронной почты");
            }
            if (byEmail(store, email) != null) {
                throw new ApiError(400, "ERROR_INVALID_EMAIL", "Этот адрес электронной почты уже занят");
            }
            if (password.isEmpty()) {
                throw new ApiError(400, "ERROR_MISSING_PASSWORD", "Укажите пароль");
            }
            checkNewPassword(password);
            JsonObject user = newUser(store, email.substring(0, email.indexOf('@')));
            user.addProperty("email", email);
            user.addProperty("password", password);
            store.insert("users", user);
            return new JsonObject();
        });
        router.api("PUT", "users/passwordreset", request -> {
            if (byEmail(store, request.param("email", "").trim()) == null) {
                throw new ApiError(400, "ERROR_INVALID_EMAIL", "Пользователь с таким email не найден");
            }
            return new JsonObject();
        });
        router.api("POST", "users/{id}/urbanairship", request -> {
            JsonObject user = UserRoutes.self(store, request);
            JsonObject push = new JsonObject();
            for (String key : new String[]{"token", "notices_types", "device_os", "device_model", "app_version"}) {
                push.addProperty(key, request.param(key, ""));
            }
            user.add("push", push);
            return new JsonObject();
        });
    }

    static void checkNewPassword(String password) throws ApiError {
        if (password.length() < 4 || password.length() > 100) {
            throw new ApiError(400, "ERROR_INVALID_PASSWORD", "Пароль должен быть от 4 до 100 символов");
        }
    }

    private static JsonObject byEmail(Store store, String email) {
        for (JsonObject user : store.all("users")) {
            if (!email.isEmpty() && str(user, "email").equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A new user record (not yet stored) in the server's default city.
     */
    private static JsonObject newUser(Store store, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("alias", name.replaceAll("\\W", "") + (store.all("users").size() + 1));
        user.addProperty("image", "static/avatars/new.png");
        user.addProperty("project_id", num(store.settings(), "default_project"));
        user.addProperty("sex", 0);
        user.addProperty("reputation", 0);
        user.add("followings", new JsonArray());
        return user;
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
        JsonObject user = byEmail(store, email);
        if (user == null) {
            throw new ApiError(400, "ERROR_INVALID_EMAIL", "Пользователь с таким email не найден");
        }
        if (!str(user, "password").equals(password)) {
            throw new ApiError(400, "ERROR_INVALID_PASSWORD", "Неверный пароль");
        }
        return user;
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
        JsonObject user = newUser(store, provider + " " + id);
        user.addProperty("alias", provider + id);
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
