/*
 * Carries the status fields of one answer as independent mutable properties; nothing ties status,
 * code and message together or checks them.
 */
package com.sellenia.mobile.model;

/**
 * Status block of a server answer, for the screens.
 */
public class CommonModel {

    private String status;
    /**
     * A primitive, so an unset code reads as 0 rather than null.
     */
    private int code;
    /**
     * A string, unlike code, so it may be null or hold any text.
     */
    private String error_code;
    private String message;
    /**
     * Set apart from the other fields and null until a caller stores it.
     */
    private String requestUrl;
    private String linkReview;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getLinkReview() {
        return linkReview;
    }

    public void setLinkReview(String linkReview) {
        this.linkReview = linkReview;
    }
}
