/*
 * Wraps one Blog with the response code and status string.
 */
package com.sellenia.mobile.model.blog;

public class BlogResult {

    private Blog blog;
    private int code;
    private String status;

    public Blog getBlog() {
        return blog;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
