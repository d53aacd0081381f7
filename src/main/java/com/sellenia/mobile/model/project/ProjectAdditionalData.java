/*
 * Holds one flag: whether the blog is subscribed.
 */
package com.sellenia.mobile.model.project;

public class ProjectAdditionalData {

    private boolean is_blog_subscribed;

    public boolean is_blog_subscribed() {
        return is_blog_subscribed;
    }
}
