/*
 * Holds one cached account row: its primary-key id, provider, name, the account's own user id, a
 * social network id and a linked User. The fields are package-private, and Account_Table reads and
 * writes them directly.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Account extends BaseModel {

    /**
     * Primary key of the Account table. It has a setter but no getter, and Account_Table matches
     * rows on it.
     */
    String id;

    String provider, name, account_user_id, social_network_id;

    User user;

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the account_user_id column, not the linked User's id, which is stored separately in
     * the user_id column.
     */
    public String getUserId() {
        return account_user_id;
    }

    public User getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String user_id) {
        this.account_user_id = user_id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSocial_network_id() {
        return social_network_id;
    }

    public void setSocial_network_id(String social_network_id) {
        this.social_network_id = social_network_id;
    }
}
