/*
 * Specializes BaseCacheImpl for photos by naming its settings and file prefix. The constructor
 * passes everything to the superclass, which calls back into the overrides.
 */
package com.sellenia.mobile.data.cache.photo_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link IPhotoCache} implementation: files "photo_" + id in the cache directory.
 */
public class PhotoCacheImpl extends BaseCacheImpl implements IPhotoCache {

    /**
     * Used for injection; every argument is forwarded to BaseCacheImpl unchanged.
     */
    @Inject
    public PhotoCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // Keep this apart from the other caches' names, because these two strings are all that
        // distinguish the subclasses.
        return "com.sellenia.mobile.PHOTOS";
    }

    @Override
    public String getDefaultFileName() {
        return "photo_";
    }
}
