/*
 * Carries the response status and code together with the resulting like count.
 */
package com.sellenia.mobile.model.review;

public class LikeResult {

    private String status;
    private int code;
    private int likes;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public int getLikes() {
        return likes;
    }
}
