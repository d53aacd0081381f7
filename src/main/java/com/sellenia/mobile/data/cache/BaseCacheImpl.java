/*
 * Subclasses supply only the two names; the base class builds entry paths from the cache
 * directory, the prefix and the id, checks presence through FileManager, and judges expiry against
 * the stored timestamp. isExpired has a side effect: when it reports expiry, it queues deletion of
 * every file with the subclass prefix on the thread executor. Eviction therefore finishes later,
 * and an isCached call right after may still find the old file.
 */
package com.sellenia.mobile.data.cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import java.io.File;

/**
 * A disk cache of JSON files in the app cache directory, one file per entry named
 * getDefaultFileName() + id. One timestamp, kept under "last_cache_update" in the preferences
 * file getSettingsFileName(), decides expiry for all entries of a cache.
 */
public abstract class BaseCacheImpl {

    private static final String SETTINGS_KEY_LAST_CACHE_UPDATE = "last_cache_update";

    /**
     * Ten minutes.
     */
    private static final long EXPIRATION_TIME = 60 * 10 * 1000;

    protected final Context context;
    protected final File cacheDir;
    protected final JsonSerializer serializer;
    protected final FileManager fileManager;
    protected final ThreadExecutor threadExecutor;

    public BaseCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
                         ThreadExecutor executor) {
        // All four dependencies are required, so a null fails at construction instead of on the
        // first cache call.
        if (context == null || serializer == null || fileManager == null || executor == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }
        // Only the application context is kept, so a long-lived cache holds no activity; the cache
        // directory is read from it once.
        this.context = context.getApplicationContext();
        this.cacheDir = this.context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.threadExecutor = executor;
    }

    /**
     * Name of the preferences file that keeps the last update time.
     */
    public abstract String getSettingsFileName();

    /**
     * Prefix of the entry files.
     */
    public abstract String getDefaultFileName();

    public boolean isCached(String id) {
        return this.fileManager.exists(buildFile(id));
    }

    /**
     * An expired cache is evicted.
     */
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = getLastCacheUpdateTimeMillis();

        // The comparison is strict. With the last update at 1,000,000 ms and now at 1,600,000 ms,
        // the gap is exactly 600,000 and the cache is not yet expired; one millisecond later it
        // is. A timestamp never written reads as 0, so such a cache counts as expired.
        boolean expired = ((currentTime - lastUpdateTime) > EXPIRATION_TIME);

        if (expired) {
            // Eviction is only queued, so this returns true before the files are gone.
            this.evictAll();
        }

        return expired;
    }

    public void evictAll() {
        // Runs on the thread executor and deletes only files starting with this cache's prefix, so
        // other caches in the same directory keep theirs.
        this.executeAsynchronously(new CacheEvictor(this.fileManager, this.cacheDir,
                getDefaultFileName()));
    }

    /**
     * Example: cache dir /data/cache, prefix comment_, id 42 gives /data/cache/comment_42. The id
     * is appended as is, with no separator, and a null id becomes the text "null".
     */
    protected File buildFile(String id) {
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(this.cacheDir.getPath());
        fileNameBuilder.append(File.separator);
        fileNameBuilder.append(getDefaultFileName());
        fileNameBuilder.append(id);
        return new File(fileNameBuilder.toString());
    }

    protected long getLastCacheUpdateTimeMillis() {
        return this.fileManager.getFromPreferences(this.context, getSettingsFileName(),
                SETTINGS_KEY_LAST_CACHE_UPDATE);
    }

    protected void executeAsynchronously(Runnable runnable) {
        this.threadExecutor.execute(runnable);
    }

    /**
     * A static nested class, so the queued task holds only the three values it needs and not the
     * cache itself.
     */
    private static class CacheEvictor implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;
        private final String prefix;

        CacheEvictor(FileManager fileManager, File cacheDir, String prefix) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
            this.prefix = prefix;
        }

        @Override
        public void run() {
            this.fileManager.clearDirectory(this.cacheDir, this.prefix);
        }
    }
}
