// Stand-in for the app's server (which can't be had here): list paging. A page holds `limit`
// items from `offset`; when more follow, "next_link" is this request's absolute URL with the next
// offset (the client requests it verbatim); the last page has no next_link.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

public class Paging {

    /**
     * {key: [shape(item)...], "next_link": ...} for the page of records the request asks for.
     */
    public static JsonObject page(Request request, List<JsonObject> records, String key,
                                  int defaultLimit, Function<JsonObject, JsonObject> shape) {
        int limit = Math.max(1, request.intParam("limit", defaultLimit));
        int offset = Math.max(0, request.intParam("offset", 0));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(records.size(), offset + limit); i++) {
            items.add(shape.apply(records.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add(key, items);
        if (offset + limit < records.size()) {
            body.addProperty("next_link", request.urlWith("offset", String.valueOf(offset + limit)));
        }
        return body;
    }
}
