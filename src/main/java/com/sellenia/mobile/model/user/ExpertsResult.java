/*
 * Holds a list of User experts with a next_link; status and code are stored but have no getters.
 */
package com.sellenia.mobile.model.user;

import java.util.List;

public class ExpertsResult {
    private String status;
    private int code;
    private List<User> experts;
    private String next_link;

    public List<User> getExperts() {
        return experts;
    }

    public String getNext_link() {
        return next_link;
    }
}
