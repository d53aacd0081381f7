// Stand-in for the app's server (which can't be had here): photos. POST photos (multipart:
// filial_id, is_temp, image) keeps the signed-in user's upload (its image's bytes under the
// photo's path) as a temporary photo and answers its address, {"photo": "/api/2.0/photos/{id}"},
// whose last segment the client sends with its review (photos[]={id}); the lists
// filials/{id}/photos (with_owner=true: the business account's too), users/{id}/photos and
// reviews/{id}/photos, newest first.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class PhotoRoutes {

    public static void register(Router router, Store store) {
        router.api("POST", "photos", request -> {
            JsonObject user = request.requireUser();
            if (request.param("image", "").isEmpty()) {
                throw new ApiError(400, "ERROR_MISSING_IMAGE", "Нет изображения");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("filial_id", request.intParam("filial_id", 0));
            photo.addProperty("user_id", num(user, "id"));
            photo.addProperty("is_temp", true);
            photo.addProperty("comment", "");
            photo.addProperty("date_created", Store.now());
            store.insert("photos", photo);
            photo.addProperty("image", "static/photos/upload-" + num(photo, "id") + ".jpg");
            store.putUpload(str(photo, "image"), request.bytes("image"));
            JsonObject body = new JsonObject();
            body.addProperty("photo", "/" + Router.API + "photos/" + num(photo, "id"));
            return body;
        });
        router.api("GET", "filials/{id}/photos", request -> {
            int filial = num(FilialRoutes.filial(store, request), "id");
            boolean withOwner = "true".equals(request.param("with_owner"));
            return list(store, request, new Shapes(store, request).photos(ph -> num(ph, "filial_id") == filial
                    && (withOwner || !ph.has("business_account_id"))));
        });
        router.api("GET", "users/{id}/photos", request -> {
            int user = num(UserRoutes.user(store, request), "id");
            return list(store, request, new Shapes(store, request).photos(ph -> num(ph, "user_id") == user));
        });
        router.api("GET", "reviews/{id}/photos", request -> {
            int review = num(ReviewRoutes.review(store, request), "id");
            return list(store, request, new Shapes(store, request).photos(ph -> num(ph, "review_id") == review));
        });
    }

    private static JsonObject list(Store store, Request request, List<JsonObject> photos) {
        return Paging.page(request, ReviewRoutes.newestFirst(photos), "photos", 12, new Shapes(store, request)::listPhoto);
    }
}
