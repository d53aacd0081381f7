// Stand-in for the app's server (which can't be had here): private messages. A dialog is the
// messages between one of the viewer's sides (the user, or a business account the user runs:
// "bac") and one contact; messages/dialogs lists them, latest message first.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class MessageRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "messages/dialogs", request -> {
            List<List<JsonObject>> dialogs = dialogs(store, num(request.requireUser(), "id"));
            Shapes shapes = new Shapes(store, request);
            List<JsonObject> records = new ArrayList<>();
            for (List<JsonObject> messages : dialogs) {
                records.add(dialog(store, num(request.user(), "id"), messages, shapes));
            }
            return Paging.page(request, records, "dialogs", 12, d -> d);
        });
    }

    /** The user's sides: "user:{id}" and "bac:{id}" of each business account the user runs. */
    static List<String> sides(Store store, int userId) {
        List<String> sides = new ArrayList<>();
        sides.add("user:" + userId);
        for (JsonObject ba : store.where("business_accounts", ba -> num(ba, "owner_id") == userId)) {
            sides.add("bac:" + num(ba, "id"));
        }
        return sides;
    }

    static String sender(JsonObject m) {
        return str(m, "sender_type") + ":" + num(m, "sender_id");
    }

    static String recipient(JsonObject m) {
        return str(m, "recipient_type") + ":" + num(m, "recipient_id");
    }

    /**
     * The user's dialogs, each its messages oldest first; the dialogs latest first.
     */
    static List<List<JsonObject>> dialogs(Store store, int userId) {
        List<String> sides = sides(store, userId);
        Map<String, List<JsonObject>> byPair = new LinkedHashMap<>();
        List<JsonObject> messages = store.all("messages");
        messages.sort((a, b) -> str(a, "date_created").compareTo(str(b, "date_created")));
        for (JsonObject m : messages) {
            String key = sides.contains(sender(m)) ? sender(m) + ">" + recipient(m)
                    : sides.contains(recipient(m)) ? recipient(m) + ">" + sender(m) : null;
            if (key != null) {
                byPair.computeIfAbsent(key, k -> new ArrayList<>()).add(m);
            }
        }
        List<List<JsonObject>> dialogs = new ArrayList<>(byPair.values());
        dialogs.sort((a, b) -> str(b.get(b.size() - 1), "date_created")
                .compareTo(str(a.get(a.size() - 1), "date_created")));
        return dialogs;
    }

    static JsonObject dialog(Store store, int userId, List<JsonObject> messages, Shapes shapes) {
        JsonObject last = messages.get(messages.size() - 1);
        boolean mine = sides(store, userId).contains(sender(last));
        String ownerType = str(last, mine ? "sender_type" : "recipient_type");
        int ownerId = num(last, mine ? "sender_id" : "recipient_id");
        String contactType = str(last, mine ? "recipient_type" : "sender_type");
        int contactId = num(last, mine ? "recipient_id" : "sender_id");
        int unread = 0;
        for (JsonObject m : messages) {
            unread += recipient(m).equals(ownerType + ":" + ownerId)
                    && "unread".equals(str(m, "recipient_status")) ? 1 : 0;
        }
        JsonObject owner = shapes.party(ownerType, ownerId);
        JsonObject contact = shapes.party(contactType, contactId);
        JsonObject o = new JsonObject();
        o.addProperty("owner_id", ownerId);
        o.addProperty("owner_type", ownerType);
        o.addProperty("owner_name", owner == null ? "" : str(owner, "name"));
        o.addProperty("owner_image", owner == null ? "" : str(owner, "image"));
        o.addProperty("contact_id", contactId);
        o.addProperty("contact_type", contactType);
        o.addProperty("contact_name", contact == null ? "" : str(contact, "name"));
        o.addProperty("contact_image", contact == null ? "" : str(contact, "image"));
        o.addProperty("last_message_id", num(last, "id"));
        o.addProperty("unread_messages_count", unread);
        o.add("owner", owner);
        o.add("contact", contact);
        o.add("last_message", shapes.message(last));
        return o;
    }

    /**
     * Messages to any of the user's sides not yet read.
     */
    public static int unreadCount(Store store, int userId) {
        List<String> sides = sides(store, userId);
        return store.count("messages", m -> sides.contains(recipient(m)) && "unread".equals(str(m, "recipient_status")));
    }
}
