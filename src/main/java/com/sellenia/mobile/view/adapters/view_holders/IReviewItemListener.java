/*
 * Callback that requests removal of a review identified by its string id.
 */
package com.sellenia.mobile.view.adapters.view_holders;

public interface IReviewItemListener {

    void removeReview(String id);
}
