/*
 * Holds four string values, three of which match OAuth 2.0 grant type names; "socialnetwork" is
 * not among them.
 */
package com.sellenia.mobile.oldflamp.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GRAND_TYPE {
    String REFRESH_TOKEN = "refresh_token";
    String PASSWORD = "password";
    String SOCIAL_NETWORK = "socialnetwork";
    String CLIENT_CREDENTIALS = "client_credentials";
}
