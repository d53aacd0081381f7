/*
 * Carries one photo's data: the filial and user it belongs to, image, comment text, counters,
 * project id, source, url, business account id and a temporary flag. Every field has a setter as
 * well as a getter, so a Photo can be put together by hand before use as well as read after
 * parsing.
 */
package com.sellenia.mobile.model.review;

import com.sellenia.mobile.model.BaseModel;

public class Photo extends BaseModel {

    /**
     * Ids are kept as Strings throughout, while project_id is an int.
     */
    private String id;
    private String filial_id;
    private String user_id;
    private String image;
    private String comment;
    /**
     * Unset counters read as 0, so a fresh Photo built by hand starts with no comments or likes
     * until the setters are called.
     */
    private int comments_count;
    private int likes_score;
    private int project_id;
    private String source;
    private String url;
    private String business_account_id;
    /**
     * Defaults to false until setIs_temp is called.
     */
    private boolean is_temp;

    /**
     * Setters are grouped first and getters after; getId sits last, away from its setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setLikes_score(int likes_score) {
        this.likes_score = likes_score;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBusiness_account_id(String business_account_id) {
        this.business_account_id = business_account_id;
    }

    public void setIs_temp(boolean is_temp) {
        this.is_temp = is_temp;
    }

    public String getFilial_id() {
        return filial_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getLikes_score() {
        return likes_score;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getBusiness_account_id() {
        return business_account_id;
    }

    /**
     * This getter keeps the field's is_ name, while the matching setter above is setIs_temp.
     */
    public boolean is_temp() {
        return is_temp;
    }

    public String getId() {
        return id;
    }
}
