/*
 * Pairs a list of Review objects with a next_link string; both stay null unless filled from
 * outside.
 */
package com.sellenia.mobile.model.review;

import java.util.List;

public class ReviewListResult {
    private List<Review> reviews;
    private String next_link;

    public List<Review> getReviews() {
        return reviews;
    }

    public String getNext_link() {
        return next_link;
    }
}
