package com.sellenia.mobile.data.cache.notification_cache;

/**
 * Disk cache of notifications, bound in ApplicationModule.
 */
public interface INotificationCache {
}
