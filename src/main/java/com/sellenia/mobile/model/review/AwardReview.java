/*
 * Lists the awards granted, as Award objects from the oldflamp package.
 */
package com.sellenia.mobile.model.review;

import com.sellenia.mobile.oldflamp.pojo.Award;

import java.util.ArrayList;

public class AwardReview {

    private ArrayList<Award> granted_awards;

    public ArrayList<Award> getGranted_awards() {
        return granted_awards;
    }
}
