package com.sellenia.mobile.data.cache.message_cache;

/**
 * Disk cache of messages, bound in ApplicationModule.
 */
public interface IMessageCache {
}
