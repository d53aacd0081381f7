/*
 * Describes one photo as sixteen mutable properties: string ids and links, three counters and two
 * flags. Nothing here validates or links the fields, and each getter returns exactly what was last
 * set.
 */
package com.sellenia.mobile.model;

/**
 * The cover photo of a filial.
 */
public class CoverModel {

    private String id;
    /**
     * Both image and url are kept, and this class picks neither, so the caller decides which one
     * to load.
     */
    private String image;
    private String url;
    private String source;
    private String comment;
    /**
     * The filial, review, notice, user and business account ids are independent strings, and any
     * of them may be null; nothing here limits how many are set.
     */
    private String filial_id;
    private String review_id;
    private String notice_id;
    private String user_id;
    private String business_account_id;
    private String self_link;
    /**
     * The three int fields default to 0, so a 0 looks the same as a value that was never received.
     */
    private int project_id;
    /**
     * Any int is accepted, negative included; nothing clamps it.
     */
    private int likes_score;
    private int comments_count;
    /**
     * Both flags are false until set, and their getters are named is_cover() and is_temp(), after
     * the fields.
     */
    private boolean is_cover;
    private boolean is_temp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFilial_id() {
        return filial_id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBusiness_account_id() {
        return business_account_id;
    }

    public void setBusiness_account_id(String business_account_id) {
        this.business_account_id = business_account_id;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getLikes_score() {
        return likes_score;
    }

    public void setLikes_score(int likes_score) {
        this.likes_score = likes_score;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public boolean is_cover() {
        return is_cover;
    }

    public void setIs_cover(boolean is_cover) {
        this.is_cover = is_cover;
    }

    public boolean is_temp() {
        return is_temp;
    }

    public void setIs_temp(boolean is_temp) {
        this.is_temp = is_temp;
    }
}
