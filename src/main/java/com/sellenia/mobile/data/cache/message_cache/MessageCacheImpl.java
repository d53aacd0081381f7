/*
 * Specializes BaseCacheImpl for messages by supplying two fixed names. All collaborators pass
 * straight through to the superclass, which reads the names back through the two overrides.
 */
package com.sellenia.mobile.data.cache.message_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.domain.executor.ThreadExecutor;

import javax.inject.Inject;

/**
 * {@link IMessageCache} implementation: files "message_" + id in the cache directory.
 */
public class MessageCacheImpl extends BaseCacheImpl implements IMessageCache {

    /**
     * Used for injection; the constructor adds nothing of its own to BaseCacheImpl's setup.
     */
    @Inject
    public MessageCacheImpl(Context context, JsonSerializer serializer, FileManager fileManager,
            ThreadExecutor executor) {
        super(context, serializer, fileManager, executor);
    }

    @Override
    public String getSettingsFileName() {
        // Differs from the settings names the other cache classes return, and these two strings
        // are the only thing that sets this subclass apart from its siblings.
        return "com.sellenia.mobile.MESSAGES";
    }

    @Override
    public String getDefaultFileName() {
        return "message_";
    }
}
