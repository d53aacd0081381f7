/*
 * Represents one blog entry: its image, title, full text, preview, lead, publication date, styles,
 * authors and counters.
 */
package com.sellenia.mobile.model.blog;

import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.ReviewModel;

import java.util.List;

public class Blog extends BaseModel {

    private int id;
    private String image;
    private String title;
    private String text;
    private String preview;
    private int likes_score;
    private int comments_count;
    private String lead;
    private String publicate_date;
    private String styles;
    /**
     * Reuses the additional-data class nested in ReviewModel, so any change there also changes
     * what a blog carries.
     */
    private ReviewModel.AdditionalDataModel additional_data;
    /**
     * Stays null until assigned. It is not an empty list.
     */
    private List<Author> authors;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPreview() {
        return preview;
    }

    public int getLikes_score() {
        return likes_score;
    }

    /**
     * The one setter declared in this class, so the like score can be updated in place after the
     * object is built while every other field stays fixed.
     */
    public void setLikes_score(int likes_score) {
        this.likes_score = likes_score;
    }

    /**
     * Unset int counters read as 0.
     */
    public int getComments_count() {
        return comments_count;
    }

    public String getLead() {
        return lead;
    }

    public String getPublicate_date() {
        return publicate_date;
    }

    public String getStyles() {
        return styles;
    }

    public ReviewModel.AdditionalDataModel getAdditional_data() {
        return additional_data;
    }

    public List<Author> getAuthors() {
        return authors;
    }
}
