/*
 * Holds just an integer code and a status string, both read-only.
 */
package com.sellenia.mobile.model.status;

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
