/*
 * Holds one account's provider, its new-friends count and a hidden flag, all read through getters
 * with no setters.
 */
package com.sellenia.mobile.model.accounts;

public class Accounts {

    private String provider;
    private int new_friends_count;
    private boolean is_hidden;

    public String getProvider() {
        return provider;
    }

    public int getNew_friends_count() {
        return new_friends_count;
    }

    public boolean is_hidden() {
        return is_hidden;
    }
}
