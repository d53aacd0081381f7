// Stand-in for the app's server (which can't be had here): the signed-in user's settings.
// users/me/settings answers them; POST changes one field per request (name, birthdate
// yyyy-MM-dd, sex, project_id, subscriptions[Type][email|notification]=1|0, image=delete) or,
// as multipart, the avatar (part "image", its bytes kept under the avatar's path). PUT users/me/email asks to change the e-mail (kept as
// new_email until confirmed; a social user's first password is set by it); PUT
// users/me/password needs the current one.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class SettingsRoutes {

    private static final Pattern SUBSCRIPTION = Pattern.compile("subscriptions\\[(\\w+)]\\[(email|notification)]");

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/settings", request -> answer(store, request, UserRoutes.self(store, request)));
        router.api("POST", "users/{id}/settings", request -> {
            JsonObject user = UserRoutes.self(store, request);
            String image = request.param("image");
            if ("delete".equals(image)) {
                user.addProperty("image", "static/avatars/new.png");
            } else if (image != null) {
                user.addProperty("image", "static/avatars/user-" + num(user, "id") + "-" + System.currentTimeMillis() + ".jpg");
                store.putUpload(str(user, "image"), request.bytes("image"));
            }
            if (request.param("name") != null) {
                if (request.param("name").trim().isEmpty()) {
                    throw new ApiError(400, "ERROR_MISSING_NAME", "Укажите имя");
                }
                user.addProperty("name", request.param("name").trim());
            }
            if (request.param("birthdate") != null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    format.setLenient(false);
                    format.parse(request.param("birthdate"));
                } catch (ParseException e) {
                    throw new ApiError(400, "ERROR_INVALID_BIRTHDATE", "Неверная дата рождения");
                }
                user.addProperty("birthdate", request.param("birthdate"));
            }
            if (request.param("sex") != null) {
                user.addProperty("sex", Math.max(0, Math.min(1, request.intParam("sex", 0))));
            }
            if (request.param("project_id") != null) {
                if (store.find("projects", request.intParam("project_id", 0)) == null) {
                    throw ApiError.notFound("ERROR_PROJECT_NOT_FOUND", "Город не найден");
                }
                user.addProperty("project_id", request.intParam("project_id", 0));
            }
            for (Map.Entry<String, List<String>> field : request.mForm.entrySet()) {
                Matcher m = SUBSCRIPTION.matcher(field.getKey());
                if (m.matches()) {
                    Store.set(user, "subscriptions", new JsonObject(), false);
                    JsonArray subscriptions = user.getAsJsonArray("subscriptions");
                    for (int i = subscriptions.size() - 1; i >= 0; i--) {
                        JsonObject s = subscriptions.get(i).getAsJsonObject();
                        if (str(s, "type").equals(m.group(1)) && str(s, "target").equals(m.group(2))) {
                            subscriptions.remove(i);
                        }
                    }
                    if ("1".equals(request.param(field.getKey()))) {
                        JsonObject subscription = new JsonObject();
                        subscription.addProperty("type", m.group(1));
                        subscription.addProperty("target", m.group(2));
                        subscription.addProperty("date_created", Store.now());
                        subscriptions.add(subscription);
                    }
                }
            }
            return answer(store, request, user);
        });
        router.api("PUT", "users/{id}/email", request -> {
            JsonObject user = UserRoutes.self(store, request);
            String email = request.param("email", "").trim();
            if (!email.matches(".+@.+")) {
                throw new ApiError(400, "ERROR_INVALID_EMAIL", "Неверный адрес электронной почты");
            }
            for (JsonObject other : store.all("users")) {
                if (num(other, "id") != num(user, "id") && (str(other, "email").equalsIgnoreCase(email)
                        || str(other, "new_email").equalsIgnoreCase(email))) {
                    throw new ApiError(409, "ERROR_TEXT_CONFLICT_ERROR", "Этот адрес электронной почты уже занят");
                }
            }
            checkPassword(user, request.param("password", ""));
            if (!user.has("password")) {
                user.addProperty("password", request.param("password"));
            }
            user.addProperty("new_email", email);
            return new JsonObject();
        });
        router.api("PUT", "users/{id}/password", request -> {
            JsonObject user = UserRoutes.self(store, request);
            checkPassword(user, request.param("password", ""));
            String password = request.param("new_password", "");
            AuthRoutes.checkNewPassword(password);
            user.addProperty("password", password);
            return new JsonObject();
        });
    }

    /**
     * A user with a password must give it; one without (signed in through a social network) sets
     * one of the allowed length.
     */
    private static void checkPassword(JsonObject user, String password) throws ApiError {
        if (user.has("password") ? !str(user, "password").equals(password) : password.length() < 4) {
            throw new ApiError(400, "ERROR_INVALID_PASSWORD", "Неверный текущий пароль");
        }
    }

    private static JsonObject answer(Store store, Request request, JsonObject user) {
        JsonObject body = new JsonObject();
        body.add("settings", new Shapes(store, request).settings(user));
        return body;
    }
}
