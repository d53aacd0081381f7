/*
 * Carries only a response code and a status string.
 */
package com.sellenia.mobile.model.blog;

public class StatusResult {

    private int code;
    private String status;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

}
