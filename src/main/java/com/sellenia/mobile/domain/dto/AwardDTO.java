/*
 * Mutable holder for one award as a user sees it: descriptive strings, the user's progress, two
 * flags, a nested category and a list of levels. Every field goes through an accessor with no
 * validation. The list setter keeps the caller's list reference rather than copying it.
 */
package com.sellenia.mobile.domain.dto;

import java.util.List;

/**
 * An award of a user with the progress of that user on it.
 */
public class AwardDTO {

    private int id;
    private String title;
    private String description;
    private String condition;
    private String image;
    /**
     * issue_date is kept as raw text; this class does no parsing or format check.
     */
    private String issue_date;
    private String greeting_message;
    /**
     * progress_count is a String while progress_level is an int. Nothing here converts between
     * them or checks the level against the levels list.
     */
    private String progress_count;
    private int progress_level;
    /**
     * The boolean accessors are named unevenly: getIs_countable() for this field but
     * is_completed() for the next. Callers must use those exact names, and both flags default to
     * false.
     */
    private boolean is_countable;
    private boolean is_completed;
    private AwardCategoryDTO category;
    private List<AwardLevelDTO> levels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getGreeting_message() {
        return greeting_message;
    }

    public void setGreeting_message(String greeting_message) {
        this.greeting_message = greeting_message;
    }

    public String getProgress_count() {
        return progress_count;
    }

    public void setProgress_count(String progress_count) {
        this.progress_count = progress_count;
    }

    public int getProgress_level() {
        return progress_level;
    }

    public void setProgress_level(int progress_level) {
        this.progress_level = progress_level;
    }

    public boolean getIs_countable() {
        return is_countable;
    }

    public void setIs_countable(boolean is_countable) {
        this.is_countable = is_countable;
    }

    public boolean is_completed() {
        return is_completed;
    }

    public void setIs_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }

    public AwardCategoryDTO getCategory() {
        return category;
    }

    public void setCategory(AwardCategoryDTO category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this award. It is null
     * until setLevels is called.
     */
    public List<AwardLevelDTO> getLevels() {
        return levels;
    }

    public void setLevels(List<AwardLevelDTO> levels) {
        this.levels = levels;
    }
}
