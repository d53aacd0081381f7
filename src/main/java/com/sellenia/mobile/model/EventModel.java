package com.sellenia.mobile.model;

/**
 * An event of the feed of followed users; it is about a review.
 */
public class EventModel extends BaseModel {

    private ReviewModel review;

    public ReviewModel getReview() {
        return review;
    }
}
