package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Tokens of the signed-in user or guest, one row with id 1. Auth_Table maps each field to the
 * column of the same name.
 */
public class Auth extends BaseModel {

    int id;

    String guest_token, user_token, expired_time, refresh_token;

    String user_id;

    /**
     * Kept as text; ProjectHelper parses it with Integer.valueOf.
     */
    String project_id;

    String userName, avatar;

    public void setId(int id) {
        this.id = id;
    }

    public void setGuest_token(String guest_token) {
        this.guest_token = guest_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProject_id() {
        return project_id;
    }
}
