package com.sellenia.mobile.data.cache.comment_cache;

/**
 * Disk cache of comments, bound in ApplicationModule.
 */
public interface ICommentCache {
}
