/*
 * Pairs an Award list, the same type Review keeps in granted_awards, with a next_link string; both
 * are returned as stored.
 */
package com.sellenia.mobile.model.review;

import com.sellenia.mobile.oldflamp.pojo.Award;

import java.util.ArrayList;

public class ReviewResult {
    private ArrayList<Award> granted_awards;
    private String next_link;

    public ArrayList<Award> getGranted_awards() {
        return granted_awards;
    }

    public String getNext_link() {
        return next_link;
    }
}
