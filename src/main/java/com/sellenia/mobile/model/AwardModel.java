/*
 * Holds one award as public fields that also have getters and setters. Code may write a field
 * directly or through its setter, and both paths reach the same storage. The nested AdditionalData
 * carries a second set of condition, progress, image, date, greeting and completion values
 * alongside the top-level ones, and no method copies values between the two sets. The is_countable
 * and is_completed flags each have a primitive reader and a boxed Boolean reader over the same
 * field.
 */
package com.sellenia.mobile.model;

import java.util.List;

public class AwardModel extends BaseModel  {

    /**
     * A non-static inner class, so creating one requires an enclosing AwardModel instance. Its
     * fields are public, and it has getters only, with no setters.
     */
    public class AdditionalData {
        public int getProgress_level() {
            return progress_level;
        }

        public String getProgress_count() {
            return progress_count;
        }

        public String getImage() {
            return image;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public boolean is_completed() {
            return is_completed;
        }

        public String getCondition() {
            return condition;
        }

        public String getGreeting_message() {
            return greeting_message;
        }

        public String condition;
        public String greeting_message;

        /**
         * progress_count is a String while progress_level is an int, and nothing here parses or
         * compares the two.
         */
        public String progress_count;
        public String issue_date;
        public String image;
        public int progress_level;
        public boolean is_completed;
    }

    public int id;
    public String title;
    public String description;
    public String condition;
    /**
     * Stored as the given list reference; getLevels returns it unchanged, and it is null if never
     * set.
     */
    public List<AwardLevelModel> levels;
    public int progress_level;
    public String progress_count;
    public String image;
    public AwardCategoryModel category;
    public String issue_date;
    public String greeting_message;
    public boolean is_countable;
    public boolean is_completed;
    public AdditionalData additional_data;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCondition() {
        return condition;
    }

    public List<AwardLevelModel> getLevels() {
        return levels;
    }

    /**
     * Autoboxes the primitive field, so it never returns null even though the return type allows
     * it.
     */
    public Boolean getIs_countable() {
        return is_countable;
    }

    public int getProgress_level() {
        return progress_level;
    }

    public String getProgress_count() {
        return progress_count;
    }

    public String getImage() {
        return image;
    }

    public AwardCategoryModel getCategory() {
        return category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setLevels(List<AwardLevelModel> levels) {
        this.levels = levels;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A primitive boolean
     * argument selects the overload below instead.
     */
    public void setIs_countable(Boolean is_countable) {
        this.is_countable = is_countable;
    }

    public void setProgress_level(int progress_level) {
        this.progress_level = progress_level;
    }

    public void setProgress_count(String progress_count) {
        this.progress_count = progress_count;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory(AwardCategoryModel category) {
        this.category = category;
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

    public Boolean getIs_completed() {
        return is_completed;
    }

    public void setGreeting_message(String greeting_message) {
        this.greeting_message = greeting_message;
    }

    /**
     * Both setIs_countable overloads write the same field; Java picks this one for primitive
     * boolean arguments and the other for Boolean objects.
     */
    public void setIs_countable(boolean is_countable) {
        this.is_countable = is_countable;
    }

    public void setIs_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }

    public void setAdditional_data(AdditionalData additional_data) {
        this.additional_data = additional_data;
    }

    public boolean is_countable() {
        return is_countable;
    }

    public boolean is_completed() {
        return is_completed;
    }

    public AdditionalData getAdditional_data() {
        return additional_data;
    }
}
