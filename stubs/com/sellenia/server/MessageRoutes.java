// Stand-in for the app's server (which can't be had here): private messages. A dialog is the
// messages between one of the viewer's sides (the user, or a business account the user runs:
// "bac") and one contact; messages/dialogs lists them, latest message first, leaving out those
// the side deleted (DELETE messages/dialogs) and blocked contacts (POST messages/blacklist).
// GET messages gives one dialog's messages with its "meta"; POST messages sends one (refused when
// the recipient blocked the sender) and queues for the recipient's long poll the new message and
// the new unread count; POST messages/confirmation marks the contact's messages read; GET
// messages/{id} one message with its sender and recipient; users/{id}/additionaldata the signed-in
// user's unread message count ("additional_data": {"unread_messages_count"}).
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class MessageRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "users/{id}/additionaldata", request -> {
            JsonObject additional = new JsonObject();
            additional.addProperty("unread_messages_count", unreadCount(store, num(UserRoutes.self(store, request), "id")));
            JsonObject body = new JsonObject();
            body.add("additional_data", additional);
            return body;
        });
        router.api("GET", "messages/dialogs", request -> {
            List<List<JsonObject>> dialogs = dialogs(store, num(request.requireUser(), "id"));
            Shapes shapes = new Shapes(store, request);
            List<JsonObject> records = new ArrayList<>();
            for (List<JsonObject> messages : dialogs) {
                records.add(dialog(store, num(request.user(), "id"), messages, shapes));
            }
            return Paging.page(request, records, "dialogs", 12, d -> d);
        });
        router.api("DELETE", "messages/dialogs", request -> {
            String owner = owner(store, request, "owner");
            String contact = side(request, "contact");
            for (JsonObject m : between(store, owner, contact)) {
                Store.set(m, "hidden_for", new JsonPrimitive(owner), true);
            }
            JsonObject body = new JsonObject();
            body.add("dialogs", new JsonArray());
            return body;
        });
        router.api("POST", "messages/blacklist", request -> {
            Store.set(request.requireUser(), "blacklist", new JsonPrimitive(side(request, "contact")), true);
            return new JsonObject();
        });
        router.api("GET", "messages", request -> {
            String owner = owner(store, request, "owner");
            String contact = side(request, "contact");
            Shapes shapes = new Shapes(store, request);
            JsonObject ownerParty = party(shapes, owner);
            JsonObject contactParty = party(shapes, contact);
            JsonObject meta = new JsonObject();
            meta.add("owner", ownerParty);
            meta.add("contact", contactParty);
            meta.addProperty("owner_id", request.param("owner_id"));
            meta.addProperty("owner_type", request.param("owner_type"));
            meta.addProperty("owner_name", str(ownerParty, "name"));
            meta.addProperty("owner_image", str(ownerParty, "image"));
            meta.addProperty("contact_id", request.param("contact_id"));
            meta.addProperty("contact_type", request.param("contact_type"));
            meta.addProperty("contact_name", str(contactParty, "name"));
            meta.addProperty("contact_image", str(contactParty, "image"));
            List<JsonObject> messages = between(store, owner, contact);
            meta.addProperty("owner_has_messages", messages.stream().anyMatch(m -> sender(m).equals(owner)));
            JsonObject body = Paging.page(request, ReviewRoutes.newestFirst(messages), "messages", 24, shapes::message);
            body.add("meta", meta);
            return body;
        });
        router.api("POST", "messages", request -> {
            String sender = owner(store, request, "sender");
            String recipient = side(request, "recipient");
            Shapes shapes = new Shapes(store, request);
            if (party(shapes, recipient) == null) {
                throw ApiError.notFound("ERROR_USER_NOT_FOUND", "Получатель не найден");
            }
            String text = request.param("message", "").trim();
            if (text.isEmpty()) {
                throw new ApiError(400, "ERROR_MISSING_MESSAGE", "Напишите сообщение");
            }
            int recipientUser = userOf(store, recipient);
            JsonObject recipientRecord = store.find("users", recipientUser);
            if (recipientRecord != null && recipientRecord.has("blacklist")
                    && recipientRecord.getAsJsonArray("blacklist").contains(new JsonPrimitive(sender))) {
                throw new ApiError(403, "ERROR_USER_BLACKLISTED", "Пользователь не принимает ваши сообщения");
            }
            JsonObject m = new JsonObject();
            m.addProperty("sender_id", request.intParam("sender_id", 0));
            m.addProperty("sender_type", request.param("sender_type"));
            m.addProperty("recipient_id", request.intParam("recipient_id", 0));
            m.addProperty("recipient_type", request.param("recipient_type"));
            m.addProperty("message", text);
            m.addProperty("date_created", Store.now());
            m.addProperty("recipient_status", "unread");
            store.insert("messages", m);
            JsonObject event = new JsonObject();
            event.addProperty("type", "messages_new_message");
            event.add("data", shapes.message(m));
            store.queueEvent(recipientUser, event);
            queueCount(store, recipient, sender);
            JsonObject body = new JsonObject();
            body.add("message", shapes.message(m));
            return body;
        });
        router.api("POST", "messages/confirmation", request -> {
            String owner = owner(store, request, "owner");
            String contact = side(request, "contact");
            for (JsonObject m : between(store, owner, contact)) {
                if (sender(m).equals(contact)) {
                    m.addProperty("recipient_status", "read");
                }
            }
            queueCount(store, owner, contact);
            return new JsonObject();
        });
        router.api("GET", "messages/{id}", request -> {
            JsonObject m = store.find("messages", request.pathInt("id"));
            List<String> sides = sides(store, num(request.requireUser(), "id"));
            if (m == null || !sides.contains(sender(m)) && !sides.contains(recipient(m))) {
                throw ApiError.notFound("ERROR_MESSAGE_NOT_FOUND", "Сообщение не найдено");
            }
            JsonObject body = new JsonObject();
            body.add("message", new Shapes(store, request).message(m));
            return body;
        });
    }

    /** The side "type:id" the request's {prefix}_type and {prefix}_id name. */
    private static String side(Request request, String prefix) {
        return request.param(prefix + "_type", "") + ":" + request.param(prefix + "_id", "");
    }

    /** side() when it is one of the signed-in user's sides, else ERROR_ACCESS_DENIED. */
    private static String owner(Store store, Request request, String prefix) throws ApiError {
        String side = side(request, prefix);
        if (!sides(store, num(request.requireUser(), "id")).contains(side)) {
            throw ApiError.forbidden();
        }
        return side;
    }

    private static JsonObject party(Shapes shapes, String side) {
        String[] parts = side.split(":");
        return shapes.party(parts[0], parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0);
    }

    /** The user behind a side: the user, or the business account's owner. */
    private static int userOf(Store store, String side) {
        int id = Integer.parseInt(side.substring(side.indexOf(':') + 1));
        JsonObject bac = side.startsWith("bac:") ? store.find("business_accounts", id) : null;
        return side.startsWith("bac:") ? (bac == null ? 0 : num(bac, "owner_id")) : id;
    }

    /**
     * Queues for the user behind side the unread count of their dialog with contact
     * (messages_unread_count_user: the client refreshes its badge and dialog list).
     */
    private static void queueCount(Store store, String side, String contact) {
        int user = userOf(store, side);
        JsonObject data = new JsonObject();
        data.addProperty("count", unreadCount(store, user));
        data.addProperty("owner_id", Integer.parseInt(side.substring(side.indexOf(':') + 1)));
        data.addProperty("owner_type", side.substring(0, side.indexOf(':')));
        data.addProperty("contact_id", Integer.parseInt(contact.substring(contact.indexOf(':') + 1)));
        data.addProperty("contact_type", contact.substring(0, contact.indexOf(':')));
        JsonObject event = new JsonObject();
        event.addProperty("type", "messages_unread_count_user");
        event.add("data", data);
        store.queueEvent(user, event);
    }

    /** The messages between side and contact that side hasn't deleted, oldest first. */
    private static List<JsonObject> between(Store store, String side, String contact) {
        List<JsonObject> list = store.where("messages", m -> !hidden(m, side)
                && (sender(m).equals(side) && recipient(m).equals(contact)
                || sender(m).equals(contact) && recipient(m).equals(side)));
        list.sort(Store.byDate("date_created"));
        return list;
    }

    private static boolean hidden(JsonObject m, String side) {
        return m.has("hidden_for") && m.getAsJsonArray("hidden_for").contains(new JsonPrimitive(side));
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
        JsonObject user = store.find("users", userId);
        List<String> blocked = new ArrayList<>();
        if (user != null && user.has("blacklist")) {
            user.getAsJsonArray("blacklist").forEach(e -> blocked.add(e.getAsString()));
        }
        Map<String, List<JsonObject>> byPair = new LinkedHashMap<>();
        List<JsonObject> messages = store.all("messages");
        messages.sort(Store.byDate("date_created"));
        for (JsonObject m : messages) {
            String mine = sides.contains(sender(m)) ? sender(m) : sides.contains(recipient(m)) ? recipient(m) : null;
            String other = sender(m).equals(mine) ? recipient(m) : sender(m);
            if (mine != null && !hidden(m, mine) && !blocked.contains(other)) {
                byPair.computeIfAbsent(mine + ">" + other, k -> new ArrayList<>()).add(m);
            }
        }
        List<List<JsonObject>> dialogs = new ArrayList<>(byPair.values());
        dialogs.sort((a, b) -> Store.byDate("date_created").compare(b.get(b.size() - 1), a.get(a.size() - 1)));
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
     * Messages to any of the user's sides not yet read, in dialogs the user still has.
     */
    public static int unreadCount(Store store, int userId) {
        int count = 0;
        for (List<JsonObject> dialog : dialogs(store, userId)) {
            List<String> sides = sides(store, userId);
            count += (int) dialog.stream().filter(m -> sides.contains(recipient(m))
                    && "unread".equals(str(m, "recipient_status"))).count();
        }
        return count;
    }
}
