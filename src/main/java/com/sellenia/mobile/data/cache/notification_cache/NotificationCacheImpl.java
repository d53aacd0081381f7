/*
 * Specializes BaseCacheImpl for notifications: the constructor forwards its injected
 * collaborators, and the two overrides give the base class the names it reads back for this cache.
 */
package com.sellenia.mobile.data.cache.notification_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link INotificationCache} implementation: files "notification_" + id in the cache directory.
 */
public class NotificationCacheImpl extends BaseCacheImpl implements INotificationCache {

    /**
     * Injection entry point; nothing is set up here beyond what BaseCacheImpl does with the
     * forwarded arguments.
     */
    @Inject
    public NotificationCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // Unique among the shown caches, and alongside the prefix below it is the only value that
        // separates this subclass from the other caches.
        return "com.sellenia.mobile.NOTIFICATIONS";
    }

    @Override
    public String getDefaultFileName() {
        return "notification_";
    }
}
