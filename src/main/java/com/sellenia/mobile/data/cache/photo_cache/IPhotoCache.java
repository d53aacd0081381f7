package com.sellenia.mobile.data.cache.photo_cache;

/**
 * Disk cache of photos, bound in ApplicationModule.
 */
public interface IPhotoCache {
}
