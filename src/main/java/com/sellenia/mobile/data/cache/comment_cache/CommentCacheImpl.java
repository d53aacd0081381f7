/*
 * All caching behaviour comes from BaseCacheImpl; this class only names the preferences file for
 * its update time and the prefix of its entry files.
 */
package com.sellenia.mobile.data.cache.comment_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link ICommentCache} implementation: files "comment_" + id in the cache directory.
 */
public class CommentCacheImpl extends BaseCacheImpl implements ICommentCache {

    @Inject
    public CommentCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // A preferences file of its own, so the comments' update time is tracked apart from the
        // other caches.
        return "com.sellenia.mobile.COMMENTS";
    }

    @Override
    public String getDefaultFileName() {
        // evictAll deletes only files starting with this prefix.
        return "comment_";
    }
}
