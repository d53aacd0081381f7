/*
 * Holds one event record: an action string, a creation date, links, and optional ReviewDTO,
 * NoticeDTO, PhotoDTO and UserDTO references. The accessors use camelCase names over snake_case
 * fields. Nothing here requires or limits which related records are set, so any of them may be
 * null.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

public class EventDTO extends BaseDTO {

    private String id;
    private String action;
    /**
     * Only the Date reference is stored, so getDateCreated returns the same object that was set.
     */
    private Date date_created;
    /**
     * Several related records can be held at once, and this class does not tie them to the action
     * value.
     */
    private ReviewDTO review;
    private NoticeDTO notice;
    private PhotoDTO photo;
    private UserDTO user;
    private String collection_link;
    private String self_link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Date getDateCreated() {
        return date_created;
    }

    public void setDateCreated(Date date_created) {
        this.date_created = date_created;
    }

    public ReviewDTO getReview() {
        return review;
    }

    public void setReview(ReviewDTO review) {
        this.review = review;
    }

    public NoticeDTO getNotice() {
        return notice;
    }

    public void setNotice(NoticeDTO notice) {
        this.notice = notice;
    }

    public PhotoDTO getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoDTO photo) {
        this.photo = photo;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public String getCollectionLink() {
        return collection_link;
    }

    public void setCollectionLink(String collection_link) {
        this.collection_link = collection_link;
    }

    public String getSelfLink() {
        return self_link;
    }

    public void setSelfLink(String self_link) {
        this.self_link = self_link;
    }
}
