/*
 * Plain bean of three strings with no validation. Each field is null until its setter runs, so
 * code that shows the title or description must handle null.
 */
package com.sellenia.mobile.model;

/**
 * Category of an award.
 */
public class AwardCategoryModel {

    private String id;
    private String title;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
