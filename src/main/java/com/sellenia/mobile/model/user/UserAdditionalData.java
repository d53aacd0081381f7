/*
 * Holds two boolean flags about a user. Unlike the other models here, it offers setters, so
 * callers can change the flags on an existing object.
 */
package com.sellenia.mobile.model.user;

public class UserAdditionalData {
    private boolean is_friend;
    private boolean is_blacklisted;

    public boolean is_friend() {
        return is_friend;
    }

    public boolean is_blacklisted() {
        return is_blacklisted;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public void setIs_blacklisted(boolean is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }
}
