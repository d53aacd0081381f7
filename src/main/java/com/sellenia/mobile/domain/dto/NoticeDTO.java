/*
 * Holds one notice as plain mutable data: its text, creation date, comment and like counters,
 * project id and source, plus id strings and nested objects for the related filial, user and
 * photo, and its own comments list. Every accessor reads or writes one field directly, with no
 * checks or copies. Unset ints therefore read 0, booleans false and references null. Per-viewer
 * flags sit in the inner AdditionalDataDTO. It is a non-static inner class, so each instance is
 * tied to a NoticeDTO. getInstanceAdditionalData builds one for the caller to fill and then pass
 * to setAdditional_data.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;
import java.util.Date;

public class NoticeDTO extends BaseDTO {
    private String text;
    private Date date_created;
    /**
     * Stored as given, and nothing here keeps it in step with the comments list, so a list of 3
     * items can sit beside a count of 10.
     */
    private int comments_count;
    private int likes_score;
    private int project_id;
    private String source;
    private ProjectDTO project;
    private AdditionalDataDTO additional_data;
    private String url;
    private String id;
    private FilialDTO filial;
    private UserDTO user;
    private PhotoDTO photo;
    /**
     * filial_id and user_id are kept apart from the filial and user objects, and neither setter
     * updates the other, so an id string and its nested object can disagree.
     */
    private String filial_id;
    private String user_id;
    private ArrayList<CommentDTO> comments;

    public String getFilial_id() {
        return filial_id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it also changes this
     * notice.
     */
    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getLikes_score() {
        return likes_score;
    }

    public void setLikes_score(int likes_score) {
        this.likes_score = likes_score;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public AdditionalDataDTO getAdditional_data() {
        return additional_data;
    }

    public void setAdditional_data(AdditionalDataDTO additional_data) {
        this.additional_data = additional_data;
    }

    public FilialDTO getFilial() {
        return filial;
    }

    public void setFilial(FilialDTO filial) {
        this.filial = filial;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public PhotoDTO getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoDTO photo) {
        this.photo = photo;
    }

    /**
     * Returns the stored list, or null until setComments is called; adding to or removing from it
     * changes this notice directly.
     */
    public ArrayList<CommentDTO> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDTO> comments) {
        this.comments = comments;
    }

    /**
     * All four flags start false and change only through their setters; each getter is named after
     * its field, keeping the is_ prefix.
     */
    public class AdditionalDataDTO {
        private boolean is_my;
        private boolean is_liked;
        private boolean is_subscribed_to_comments;
        private boolean is_shared;

        public boolean is_my() {
            return is_my;
        }

        public void setIs_my(boolean is_my) {
            this.is_my = is_my;
        }

        public boolean is_liked() {
            return is_liked;
        }

        public void setIs_liked(boolean is_liked) {
            this.is_liked = is_liked;
        }

        public boolean is_subscribed_to_comments() {
            return is_subscribed_to_comments;
        }

        public void setIs_subscribed_to_comments(boolean is_subscribed_to_comments) {
            this.is_subscribed_to_comments = is_subscribed_to_comments;
        }

        public boolean is_shared() {
            return is_shared;
        }

        public void setIs_shared(boolean is_shared) {
            this.is_shared = is_shared;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each call makes a new instance with all flags false, bound to this notice, but does not
     * store it. additional_data keeps its old value until setAdditional_data is called with the
     * new object.
     */
    public AdditionalDataDTO getInstanceAdditionalData(){
        return new AdditionalDataDTO();
    }
}
