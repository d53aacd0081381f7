package com.sellenia.mobile.data.cache.user_cache;

import com.sellenia.mobile.oldflamp.pojo.User;

import rx.Observable;

/**
 * Interface for disk storage operations.
 */
public interface IUserCache {
    /**
     * Get an {@link Observable} which will emit a User.
     *
     * @param userId The user id used to get user data.
     */
    Observable<User> get(final int userId);

    /**
     * Puts and element into the cache.
     *
     * @param userEntity Element to insert in the cache.
     */
    void put(User userEntity);
}
