/*
 * Holds a list of User objects with a next_link string, plus a status and a code that, unlike in
 * ExpertsResult, can be read through getters.
 */
package com.sellenia.mobile.model.user;

import java.util.List;

public class UsersResult {
    private String status;
    private int code;
    private List<User> users;
    private String next_link;

    public List<User> getUsers() {
        return users;
    }

    public String getNext_link() {
        return next_link;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
