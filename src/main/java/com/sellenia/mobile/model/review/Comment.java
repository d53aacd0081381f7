/*
 * Holds a comment's text and creation date on top of BaseModel.
 */
package com.sellenia.mobile.model.review;

import com.sellenia.mobile.model.BaseModel;

public class Comment extends BaseModel {

    private String text;
    private String date_created;

    public String getText() {
        return text;
    }

    public String getDate_created() {
        return date_created;
    }
}
