/*
 * Holds one photo record as a DBFlow BaseModel, with plain fields and matching getters and setters
 * and no logic between them. Each setter stores its argument as is and each getter returns it, so
 * a field that was never set reads as null. The Review, Notice, Filial and User accessors keep no
 * state: their getters return null and their setters drop the argument. The linked objects project
 * and businessAccount are stored apart from their id fields project_id and business_account_id,
 * and neither is ever updated from the other.
 */
package com.sellenia.mobile.data.cache.db;

import com.sellenia.mobile.oldflamp.pojo.Notice;
import com.sellenia.mobile.oldflamp.pojo.Review;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class Photo extends BaseModel {
    String id;
    String filial_id;
    String user_id;
    String image;
    String comment;
    Date date_created;
    /**
     * Counts and flags use wrapper types, so any of them can be null; unboxing an unset value, for
     * example assigning getLikes_score() to an int, throws a NullPointerException.
     */
    Integer comments_count;
    Integer likes_score;
    Integer project_id;
    String source;
    Boolean is_my;
    Boolean is_liked;
    Boolean is_subscribed_to_comments;
    Boolean is_shared;
    String url;
    String business_account_id;
    Boolean is_temp;

    /**
     * Stored separately from business_account_id: setBusinessAccount leaves that id unchanged, and
     * setBusiness_account_id leaves this object unchanged.
     */
    BusinessAccount businessAccount;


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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public Integer getComments_count() {
        return comments_count;
    }

    public void setComments_count(Integer comments_count) {
        this.comments_count = comments_count;
    }

    public Integer getLikes_score() {
        return likes_score;
    }

    public void setLikes_score(Integer likes_score) {
        this.likes_score = likes_score;
    }

    public Integer getProject_id() {
        return project_id;
    }

    public void setProject_id(Integer project_id) {
        this.project_id = project_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Declared here among the accessors, but it is an ordinary field like the rest; project_id is
     * not derived from it, so the two can disagree unless both are set.
     */
    Project project;

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * Always returns null, even right after setReview, because setReview below stores nothing.
     */
    public Review getReview() {
        return null;
    }

    public void setReview(Review review) {
    }

    public Notice getNotice() {
        return null;
    }

    public void setNotice(Notice notice) {
    }

    /**
     * Uses the fully qualified oldflamp pojo type and, like getUser, returns null whatever was
     * passed to setFilial.
     */
    public com.sellenia.mobile.oldflamp.pojo.Filial getFilial() {
        return null;
    }

    public void setFilial(com.sellenia.mobile.oldflamp.pojo.Filial filial) {
    }

    public com.sellenia.mobile.oldflamp.pojo.User getUser() {
        return null;
    }

    public void setUser(com.sellenia.mobile.oldflamp.pojo.User user) {
    }

    public Boolean getIs_my() {
        return is_my;
    }

    public void setIs_my(Boolean is_my) {
        this.is_my = is_my;
    }

    public Boolean getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(Boolean is_liked) {
        this.is_liked = is_liked;
    }

    public Boolean getIs_subscribed_to_comments() {
        return is_subscribed_to_comments;
    }

    public void setIs_subscribed_to_comments(Boolean is_subscribed_to_comments) {
        this.is_subscribed_to_comments = is_subscribed_to_comments;
    }

    public Boolean getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(Boolean is_shared) {
        this.is_shared = is_shared;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBusiness_account_id() {
        return business_account_id;
    }

    public void setBusiness_account_id(String business_account_id) {
        this.business_account_id = business_account_id;
    }

    public BusinessAccount getBusinessAccount() {
        return businessAccount;
    }

    public void setBusinessAccount(BusinessAccount businessAccount) {
        this.businessAccount = businessAccount;
    }

    public Boolean getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(Boolean is_temp) {
        this.is_temp = is_temp;
    }

    /**
     * The id is a String and, like every other field here, stays null until setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
