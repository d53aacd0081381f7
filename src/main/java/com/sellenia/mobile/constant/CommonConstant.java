package com.sellenia.mobile.constant;

import com.sellenia.mobile.data.cache.SessionCache;

/**
 * Addresses of the API, built from the server address setting.
 */
public class CommonConstant {

    /**
     * The base of the API requests, e.g. "http://localhost:8080/api/2.0/".
     */
    public String getBaseUrl() {
        return SessionCache.domen + "api/2.0/";
    }
}
