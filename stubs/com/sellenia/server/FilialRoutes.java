// Stand-in for the app's server (which can't be had here): one filial, filials/{id}, with its
// photos; POST filials/{id}/updateinfo (a report of wrong information, kept as a complaint).
package com.sellenia.server;

import com.google.gson.JsonObject;

import static com.sellenia.server.Store.num;

public class FilialRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "filials/{id}", request -> {
            JsonObject body = new JsonObject();
            body.add("filial", new Shapes(store, request).filial(filial(store, request), true));
            return body;
        });
        router.api("POST", "filials/{id}/updateinfo", request ->
                complaint(store, request, "filial_id", num(filial(store, request), "id"), "description"));
    }

    static JsonObject filial(Store store, Request request) throws ApiError {
        JsonObject f = store.find("filials", request.pathInt("id"));
        if (f == null) {
            throw ApiError.notFound("ERROR_FILIAL_NOT_FOUND", "Организация не найдена");
        }
        return f;
    }

    /**
     * Keeps a user's complaint about a filial or a review: its text (form field textKey) is
     * required.
     */
    static JsonObject complaint(Store store, Request request, String key, int id, String textKey) throws ApiError {
        JsonObject user = request.requireUser();
        String text = request.param(textKey, "").trim();
        if (text.isEmpty()) {
            throw new ApiError(400, "ERROR_MISSING_TEXT", "Опишите, что не так");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty(key, id);
        complaint.addProperty("user_id", num(user, "id"));
        complaint.addProperty("text", text);
        complaint.addProperty("date_created", Store.now());
        store.insert("complaints", complaint);
        return new JsonObject();
    }
}
