/*
 * Holds one page of comments and the link to fetch the next page.
 */
package com.sellenia.mobile.model.blog;

import java.util.List;

public class CommentResult {

    private List<Comment> comments;
    private String next_link;

    public String getNext_link() {
        return next_link;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
