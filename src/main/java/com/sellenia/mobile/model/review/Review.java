/*
 * Holds one review together with its nested author, filial, official answer, photos, awards and
 * extra flags, and exposes each field through a read-only getter. Nothing in the class assigns the
 * fields, so they keep their Java defaults (null, 0, false) unless they are filled from outside by
 * reflection. Dates are kept as raw strings and become Date objects only when read.
 */
package com.sellenia.mobile.model.review;

import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.user.User;
import com.sellenia.mobile.oldflamp.pojo.Award;

import java.util.ArrayList;
import java.util.Date;

public class Review {
    private String id;
    private String filial_id;
    private String user_id;
    private String text;
    private int rating;
    private boolean is_recommended;
    /**
     * Stored as text; getDate_created passes it to DateHelper.getDateFromString on every call and
     * never caches a parsed Date.
     */
    private String date_created;
    private String date_edited;
    private int comments_count;
    private int likes_score;
    private int share_count;
    private int project_id;
    private Filial filial;
    private User user;
    /**
     * The id and the nested official_answer are separate fields, so either one can be present
     * without the other.
     */
    private String official_answer_id;
    private Comment official_answer;
    private String url;
    private String source;
    private int count_by_author_about_filial;
    private boolean is_draft;
    private String draft_reason;
    private String self_link;
    private ArrayList<Photo> photos;
    private ReviewAdditionalData additional_data;
    private String hide_reason;
    private boolean is_hidden;
    private ArrayList<Award> granted_awards;

    public String getId() {
        return id;
    }

    public String getFilial_id() {
        return filial_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getText() {
        return text;
    }

    public int getRating() {
        return rating;
    }

    public boolean is_recommended() {
        return is_recommended;
    }

    /**
     * Each call parses the string again, so two calls return separate Date objects. What comes
     * back for a missing or malformed string is whatever DateHelper returns.
     */
    public Date getDate_created() {
        return DateHelper.getDateFromString(date_created);
    }

    public Date getDate_edited() {
        return DateHelper.getDateFromString(date_edited);
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getLikes_score() {
        return likes_score;
    }

    public int getShare_count() {
        return share_count;
    }

    public int getProject_id() {
        return project_id;
    }

    public Filial getFilial() {
        return filial;
    }

    public User getUser() {
        return user;
    }

    public String getOfficial_answer_id() {
        return official_answer_id;
    }

    public Comment getOfficial_answer() {
        return official_answer;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public int getCount_by_author_about_filial() {
        return count_by_author_about_filial;
    }

    public boolean is_draft() {
        return is_draft;
    }

    public String getDraft_reason() {
        return draft_reason;
    }

    public String getSelf_link() {
        return self_link;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this review; getGranted_awards works the same way.
     */
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public ReviewAdditionalData getAdditional_data() {
        return additional_data;
    }

    public String getHide_reason() {
        return hide_reason;
    }

    public boolean is_hidden() {
        return is_hidden;
    }

    public ArrayList<Award> getGranted_awards() {
        return granted_awards;
    }
}
