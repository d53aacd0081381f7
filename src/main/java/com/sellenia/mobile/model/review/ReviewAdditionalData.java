/*
 * Carries four boolean flags attached to a review; with no setters, each stays false unless filled
 * from outside by reflection.
 */
package com.sellenia.mobile.model.review;

public class ReviewAdditionalData {
    private boolean is_my;
    private boolean is_liked;
    private boolean is_subscribed_to_comments;
    private boolean is_shared;

    public boolean is_my() {
        return is_my;
    }

    public boolean is_liked() {
        return is_liked;
    }

    public boolean is_subscribed_to_comments() {
        return is_subscribed_to_comments;
    }

    public boolean is_shared() {
        return is_shared;
    }
}
