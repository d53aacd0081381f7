/*
 * All caching behaviour comes from BaseCacheImpl; this class only names the preferences file for
 * its update time and the prefix of its entry files.
 */
package com.sellenia.mobile.data.cache.filial;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link IFilialCache} implementation: files "filial_" + id in the cache directory.
 */
public class FilialCacheImpl extends BaseCacheImpl implements IFilialCache {

    @Inject
    public FilialCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // A preferences file of its own, so the filials' update time is tracked apart from the
        // comments cache.
        return "com.sellenia.mobile.FILIALS";
    }

    @Override
    public String getDefaultFileName() {
        // This prefix does not start either way like "comment_", so evicting one cache leaves the
        // other's files.
        return "filial_";
    }
}
