/*
 * Holds the list of bad words returned for a review preview.
 */
package com.sellenia.mobile.model.review;

import java.util.ArrayList;

public class PreviewReview {

    private ArrayList<String> bad_words;

    public ArrayList<String> getBad_words() {
        return bad_words;
    }
}
