/*
 * Specializes BaseCacheImpl for reviews. The constructor forwards the injected collaborators, and
 * the overrides supply the two names the base class reads back.
 */
package com.sellenia.mobile.data.cache.review_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link IReviewCache} implementation: files "review_" + id in the cache directory.
 */
public class ReviewCacheImpl extends BaseCacheImpl implements IReviewCache {

    /**
     * Injection entry point with no setup of its own beyond the superclass call.
     */
    @Inject
    public ReviewCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // Must not match another cache's settings name, since the subclasses differ only in these
        // two strings.
        return "com.sellenia.mobile.REVIEWS";
    }

    @Override
    public String getDefaultFileName() {
        return "review_";
    }
}
