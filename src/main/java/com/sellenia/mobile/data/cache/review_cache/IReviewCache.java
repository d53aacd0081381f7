package com.sellenia.mobile.data.cache.review_cache;

/**
 * Disk cache of reviews, bound in ApplicationModule.
 */
public interface IReviewCache {
}
