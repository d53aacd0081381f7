/*
 * Wraps a PreviewReview with the response status and code, so callers can read the flagged words.
 */
package com.sellenia.mobile.model.review;

public class PreviewReviewResult {

    private String status;
    private int code;
    private PreviewReview review;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public PreviewReview getReview() {
        return review;
    }
}
