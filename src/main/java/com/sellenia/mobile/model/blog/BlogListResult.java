/*
 * Holds one page of blog entries and the link to the next page.
 */
package com.sellenia.mobile.model.blog;

import java.util.List;

public class BlogListResult {

    private List<Blog> blogs;
    private String next_link;

    public List<Blog> getBlogs() {
        return blogs;
    }

    public String getNext_link() {
        return next_link;
    }

    /**
     * Prints only the blogs list and leaves next_link out.
     */
    @Override
    public String toString() {
        return "BlogListResult{" +
                "blogs=" + blogs +
                '}';
    }
}
