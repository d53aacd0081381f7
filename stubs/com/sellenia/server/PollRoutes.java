// Stand-in for the app's server (which can't be had here): the long poll sub/{token}. It answers
// the user's next queued event (Store.queueEvent: {"type":..,"data":{..}}) as soon as there is
// one, else after Store.getPollWait() an empty event carrying the unread message count.
package com.sellenia.server;

import com.google.gson.JsonObject;

public class PollRoutes {

    public static void register(Router router, Store store) {
        router.waiting("GET", "sub/{token}", request -> {
            Store.Token token = store.token(request.path("token"));
            if (token == null) {
                throw new ApiError(401, "UNAUTHORIZED_ACCESS_TOKEN", "Токен доступа недействителен");
            }
            JsonObject event;
            try {
                event = store.takeEvent(token.userId, store.getPollWait());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                event = null;
            }
            if (event != null) {
                return event;
            }
            JsonObject data = new JsonObject();
            synchronized (store) {
                data.addProperty("count", token.userId == null ? 0 : MessageRoutes.unreadCount(store, token.userId));
            }
            JsonObject keepAlive = new JsonObject();
            keepAlive.addProperty("type", "messages_unread_count");
            keepAlive.add("data", data);
            return keepAlive;
        });
    }
}
