// Stand-in for the app's server (which can't be had here): one request as a route sees it: its
// query and form parameters (repeated keys kept, the last one wins in param(); a multipart body's
// parts count as form parameters, a file part's value being its content, whose raw bytes are kept
// too), the {name} captures of
// its path, the bearer token and the user that token belongs to.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

    public final String method;
    /** The path without its leading and trailing "/", e.g. "api/2.0/users/me". */
    public final String path;
    /** The raw query string, "" when none. */
    public final String rawQuery;
    /** "http://host:port/" as the client addressed the server. */
    public final String baseUrl;
    /** The bearer token sent, or null. */
    public final String token;

    final Map<String, List<String>> mQuery;
    final Map<String, List<String>> mForm;
    /** A multipart body's parts as sent, by name (the last one wins). */
    final Map<String, byte[]> mParts = new HashMap<>();
    final Map<String, String> mPathParams = new HashMap<>();
    final Store mStore;
    Store.Token mAuth;
    JsonObject mUser;

    Request(Store store, String method, String path, String rawQuery, byte[] body, String contentType,
            String baseUrl, String authorization) {
        mStore = store;
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.baseUrl = baseUrl;
        mQuery = parse(this.rawQuery);
        mForm = contentType != null && contentType.startsWith("multipart/form-data")
                ? multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), mParts)
                : parse(new String(body, StandardCharsets.UTF_8));
        this.token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring(7).trim() : null;
    }

    /**
     * The last value of a form or query parameter (the form wins), or null.
     */
    public String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Every value of a parameter, form values first then query values.
     */
    public List<String> params(String name) {
        List<String> values = new ArrayList<>();
        values.addAll(mForm.getOrDefault(name, Collections.<String>emptyList()));
        values.addAll(mQuery.getOrDefault(name, Collections.<String>emptyList()));
        return values;
    }

    /**
     * A multipart part's bytes as sent, or null.
     */
    public byte[] bytes(String name) {
        return mParts.get(name);
    }

    /**
     * A {name} capture of the route's path.
     */
    public String path(String name) {
        return mPathParams.get(name);
    }

    public int pathInt(String name) throws ApiError {
        try {
            return Integer.parseInt(path(name));
        } catch (NumberFormatException e) {
            throw ApiError.notFound("ERROR_NOT_FOUND", "Нет такого объекта: " + path(name));
        }
    }

    /**
     * A user id capture: "me" is the signed-in user; a user link's segment "user{id}" names one.
     */
    public int userId(String name) throws ApiError {
        if ("me".equals(path(name))) {
            return Store.num(requireUser(), "id");
        }
        mPathParams.put(name, path(name).replaceFirst("^user(?=\\d+$)", ""));
        return pathInt(name);
    }

    /**
     * The signed-in user's record, or null for a guest token.
     */
    public JsonObject user() {
        return mUser;
    }

    public Store.Token auth() {
        return mAuth;
    }

    public JsonObject requireUser() throws ApiError {
        if (mUser == null) {
            throw ApiError.forbidden();
        }
        return mUser;
    }

    /**
     * This request's absolute URL with one query parameter set to a new value (the paging links).
     */
    public String urlWith(String name, String value) {
        StringBuilder query = new StringBuilder();
        for (String part : rawQuery.split("&")) {
            if (!part.isEmpty() && !part.startsWith(name + "=") && !part.equals(name)) {
                query.append(part).append('&');
            }
        }
        query.append(name).append('=').append(value);
        return baseUrl + path + "?" + query;
    }

    /**
     * An absolute URL on this server for a path of the data ("static/a.png"); full URLs stay.
     */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Form or query text: keys may repeat, values may come unencoded, a leading "&" is allowed.
     */
    static Map<String, List<String>> parse(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (text == null) {
            return map;
        }
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? "" : decode(part.substring(eq + 1));
            List<String> values = map.get(key);
            if (values == null) {
                values = new ArrayList<>();
                map.put(key, values);
            }
            values.add(value);
        }
        return map;
    }

    /**
     * The parts of a multipart/form-data body by their Content-Disposition name; their bytes go
     * to raw.
     */
    static Map<String, List<String>> multipart(byte[] bytes, String boundary, Map<String, byte[]> raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        // One char a byte, so that a part's bytes come back as they were sent.
        String body = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            String value = part.substring(end + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            byte[] sent = value.getBytes(StandardCharsets.ISO_8859_1);
            raw.put(name.group(1), sent);
            map.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(sent, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
