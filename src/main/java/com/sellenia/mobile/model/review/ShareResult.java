/*
 * Holds a status string, an integer code and a share_count, the same kind of counter Review
 * exposes through getShare_count.
 */
package com.sellenia.mobile.model.review;

public class ShareResult {
    private String status;
    private int code;
    private int share_count;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public int getShare_count() {
        return share_count;
    }
}
