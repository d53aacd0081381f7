/*
 * Holds header names, keys and MIME types for building requests. MEDIA_TYPE is parsed from
 * MIME_POST once, when the class loads.
 */
package com.sellenia.mobile.data.constant;

import okhttp3.MediaType;

public class RequestsConstant {

    public static final String TYPE = "type";
    public static final String ACCEPT = "Accept";
    public static final String AUTHORIZATION = "Authorization";
    public static final String SETTINGS_URLENCODED = "settings_urlencoded";
    public static final String SETTINGS_MYLTIPART = "settings_multipart";
    public static final String PAYLOAD = "Payload";
    public static final String PARAMETER = "parameter";
    public static final String MIME_POST = "application/x-www-form-urlencoded";
    /**
     * Derived from MIME_POST, so editing that string also changes this media type.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse(MIME_POST);
    public static final String MIME = "application/json";
    public static final String MULTIPART_FILE_PATH = "Multipart";
}
