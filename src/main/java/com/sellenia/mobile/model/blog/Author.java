/*
 * Links an author's display name to an optional embedded User object.
 */
package com.sellenia.mobile.model.blog;

import com.sellenia.mobile.model.user.User;

public class Author {

    private String name;
    private User user;

    public String getName() {
        return name;
    }

    public User getUser() {
        return user;
    }
}
