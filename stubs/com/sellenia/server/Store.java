// Stand-in for the app's server (which can't be had here): its state, held in memory. Loaded at
// start from data.json on the class path; routes read and change it under the store's lock.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public class Store {

    /**
     * One issued access token: its user (null for a guest), its refresh token and its end.
     */
    public static class Token {
        public final String access;
        public final String refresh;
        public final Integer userId;
        public final long expiresAt;

        Token(String access, String refresh, Integer userId, long expiresAt) {
            this.access = access;
            this.refresh = refresh;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject mData;
    private final Map<String, Token> mTokens = new HashMap<>();
    private final Map<String, Integer> mLastIds = new HashMap<>();
    private final Map<Integer, LinkedBlockingQueue<JsonObject>> mEvents = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mTokenLifetime = 3600;
    private long mPollWait = 3000;

    public Store(JsonObject data) {
        mData = data;
    }

    public static Store load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("no data file " + resource + " on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- records -------------------------------------------------------------------------------

    /**
     * The records of one kind ("users", "reviews"...), in the data file's order; a kind the file
     * lacks starts empty.
     */
    public synchronized List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public synchronized List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(kind)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized int count(String kind, Predicate<JsonObject> test) {
        return where(kind, test).size();
    }

    public synchronized JsonObject find(String kind, int id) {
        for (JsonObject o : all(kind)) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /**
     * Adds a record with the next id of its kind (ids of removed records are not given again)
     * and returns it.
     */
    public synchronized JsonObject insert(String kind, JsonObject record) {
        int max = mLastIds.getOrDefault(kind, 0);
        for (JsonObject o : all(kind)) {
            max = Math.max(max, num(o, "id"));
        }
        mLastIds.put(kind, max + 1);
        record.addProperty("id", max + 1);
        array(kind).add(record);
        return record;
    }

    public synchronized boolean remove(String kind, int id) {
        JsonArray array = array(kind);
        for (int i = 0; i < array.size(); i++) {
            if (num(array.get(i).getAsJsonObject(), "id") == id) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized JsonObject settings() {
        return mData.getAsJsonObject("server");
    }

    private JsonArray array(String kind) {
        if (!mData.has(kind)) {
            mData.add(kind, new JsonArray());
        }
        return mData.getAsJsonArray(kind);
    }

    // ---- tokens --------------------------------------------------------------------------------

    public synchronized void setTokenLifetime(int seconds) {
        mTokenLifetime = seconds;
    }

    public synchronized int getTokenLifetime() {
        return mTokenLifetime;
    }

    public synchronized Token issueToken(Integer userId) {
        Token token = new Token(randomHex(), randomHex(), userId,
                System.currentTimeMillis() + mTokenLifetime * 1000L);
        mTokens.put(token.access, token);
        return token;
    }

    /**
     * The live token with this access value, or null when unknown or expired.
     */
    public synchronized Token token(String access) {
        Token token = access == null ? null : mTokens.get(access);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    /**
     * Trades a refresh token for a new pair; the old access token stops working. Null when the
     * refresh token is unknown.
     */
    public synchronized Token refresh(String refresh) {
        for (Token token : mTokens.values()) {
            if (token.refresh.equals(refresh)) {
                mTokens.remove(token.access);
                return issueToken(token.userId);
            }
        }
        return null;
    }

    /**
     * Ends an access token before its time (as its expiry would); its refresh token still works.
     */
    public synchronized void expire(String access) {
        Token token = mTokens.get(access);
        if (token != null) {
            mTokens.put(access, new Token(token.access, token.refresh, token.userId, 0));
        }
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- long-poll events ----------------------------------------------------------------------

    /**
     * How long a long poll waits for an event before it answers an empty one (3 s by default;
     * the client's read timeout is 10 s).
     */
    public synchronized void setPollWait(long ms) {
        mPollWait = ms;
    }

    public synchronized long getPollWait() {
        return mPollWait;
    }

    /**
     * Queues an event ({"type":..,"data":{..}}) for the user's next long poll.
     */
    public void queueEvent(int userId, JsonObject event) {
        queue(userId).add(event);
    }

    /**
     * Waits up to waitMs for the user's next queued event; null when none came.
     */
    public JsonObject takeEvent(Integer userId, long waitMs) throws InterruptedException {
        if (userId == null) {
            Thread.sleep(waitMs);
            return null;
        }
        return queue(userId).poll(waitMs, TimeUnit.MILLISECONDS);
    }

    private synchronized LinkedBlockingQueue<JsonObject> queue(int userId) {
        LinkedBlockingQueue<JsonObject> queue = mEvents.get(userId);
        if (queue == null) {
            queue = new LinkedBlockingQueue<>();
            mEvents.put(userId, queue);
        }
        return queue;
    }

    // ---- uploaded images -----------------------------------------------------------------------

    /**
     * Keeps an uploaded image's bytes under its path ("static/photos/upload-5.jpg").
     */
    public synchronized void putUpload(String path, byte[] bytes) {
        mUploads.put(path, bytes);
    }

    /**
     * The bytes uploaded for a path, also asked with a size suffix the client adds
     * ("upload-5_320.jpg"); null for any other path.
     */
    public synchronized byte[] upload(String path) {
        byte[] bytes = mUploads.get(path);
        return bytes != null ? bytes : mUploads.get(Png.SIZE.matcher(path).replaceFirst("$3"));
    }

    // ---- values --------------------------------------------------------------------------------

    /**
     * The time now in the server's date form, e.g. 2018-03-05T14:20:00+0300.
     */
    /**
     * Orders records by a date, then by id: records made within one second keep the order they
     * were made in.
     */
    public static Comparator<JsonObject> byDate(String key) {
        return Comparator.comparing((JsonObject o) -> str(o, key)).thenComparingInt(o -> num(o, "id"));
    }

    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
        return format.format(new Date());
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /**
     * Adds value to (on) or removes it from (off) the record's array field, made when absent.
     */
    public static void set(JsonObject o, String key, JsonElement value, boolean on) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        JsonArray array = o.getAsJsonArray(key);
        array.remove(value);
        if (on) {
            array.add(value);
        }
    }

    /**
     * The ints of an array field ("likes": [1, 2]); empty when absent.
     */
    public static List<Integer> ids(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsInt());
            }
        }
        return list;
    }
}
