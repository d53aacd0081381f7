package com.sellenia.mobile.data.cache.message_cache;

/**
 * Disk cache of long-poll data, bound in ApplicationModule; the pooling data stores hold it.
 */
public interface IPoolingCache {
}
