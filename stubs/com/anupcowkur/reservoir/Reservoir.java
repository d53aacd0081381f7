// Stand-in for Reservoir (com.anupcowkur.reservoir), which no registry here serves: a small disk
// cache of objects stored as Gson JSON, one file per key under the app's cache dir. Calls run in
// order on one background thread and answer their callbacks on the main thread.
package com.anupcowkur.reservoir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Reservoir {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson sGson = new Gson();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Reservoir");
        thread.setDaemon(true);
        return thread;
    });

    private static File sDir;
    private static long sMaxSize;

    /**
     * Must run once before any other call, e.g. at application start. maxSize is the most bytes
     * kept on disk; the oldest entries are dropped past it.
     */
    public static synchronized void init(Context context, long maxSize) throws IOException {
        File dir = new File(context.getCacheDir(), "reservoir");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        sDir = dir;
        sMaxSize = maxSize;
    }

    /**
     * Stores value under key, replacing what the key held. The value is turned into JSON at once,
     * so later changes to it are not stored.
     */
    public static void putAsync(String key, Object value, ReservoirPutCallback callback) {
        final String json;
        try {
            json = sGson.toJson(value);
        } catch (RuntimeException e) {
            answer(() -> callback.onFailure(e));
            return;
        }
        sExecutor.execute(() -> {
            try {
                try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
                    out.write(json.getBytes(UTF_8));
                }
                trim();
                answer(callback::onSuccess);
            } catch (Exception e) {
                answer(() -> callback.onFailure(e));
            }
        });
    }

    /**
     * Reads the value under key as type. A key never stored answers onFailure.
     */
    public static <T> void getAsync(String key, Type type, ReservoirGetCallback<T> callback) {
        sExecutor.execute(() -> {
            try {
                File file = fileFor(key);
                if (!file.isFile()) {
                    throw new FileNotFoundException("no cache entry for key " + key);
                }
                T value;
                try (Reader in = new InputStreamReader(new FileInputStream(file), UTF_8)) {
                    value = sGson.fromJson(in, type);
                }
                answer(() -> callback.onSuccess(value));
            } catch (Exception e) {
                answer(() -> callback.onFailure(e));
            }
        });
    }

    /**
     * Removes every key.
     */
    public static void clearAsync(ReservoirClearCallback callback) {
        sExecutor.execute(() -> {
            try {
                for (File file : entries()) {
                    if (!file.delete()) {
                        throw new IOException("cannot delete " + file);
                    }
                }
                answer(callback::onSuccess);
            } catch (Exception e) {
                answer(() -> callback.onFailure(e));
            }
        });
    }

    private static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static File fileFor(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(UTF_8));
        return new File(dir(), String.format("%032x", new BigInteger(1, digest)));
    }

    private static synchronized File dir() {
        if (sDir == null) {
            throw new IllegalStateException("Reservoir.init was not called");
        }
        return sDir;
    }

    private static File[] entries() {
        File[] files = dir().listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Drops the least recently written entries while the cache is over its size.
     */
    private static void trim() {
        File[] files = entries();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length && total > sMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
