/*
 * Holds one photo as plain mutable data: the image string and its comment, creation date,
 * counters, source and project. Id strings sit alongside nested objects for the filial, user and
 * business account, and there are nested ReviewDTO and NoticeDTO references and a comments list.
 * Each accessor reads or writes one field directly, so nothing is checked or copied and no paired
 * id and object are kept in step. is_temp is a plain flag with no logic attached in this class.
 * Per-viewer flags live in the inner AdditionalDataDTO, made through getInstanceAdditionalData.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;
import java.util.Date;

public class PhotoDTO extends BaseDTO {
    private String user_id;
    private String filial_id;
    private String image;
    private String comment;
    private Date date_created;
    private String id;
    private int comments_count;
    private int likes_score;
    private int project_id;
    private String source;
    private ProjectDTO project;
    private ReviewDTO review;
    /**
     * NoticeDTO itself holds a PhotoDTO, so these objects can form a loop such as photo to notice
     * to the same photo; code that walks or copies them has to stop at objects it has already
     * seen.
     */
    private NoticeDTO notice;
    private FilialDTO filial;
    private UserDTO user;
    /**
     * business_account_id and business_account are stored apart; setting one leaves the other
     * unchanged.
     */
    private String business_account_id;
    private AdditionalDataDTO additional_data;
    private ArrayList<CommentDTO> comments;
    private String url;
    private BusinessAccountDTO business_account;
    /**
     * Defaults to false, and only setIs_temp changes it.
     */
    private boolean is_temp;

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

    /**
     * Returns the stored Date reference rather than a copy, so changes by the caller show up in
     * this photo.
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

    public AdditionalDataDTO getAdditional_data() {
        return additional_data;
    }

    public void setAdditional_data(AdditionalDataDTO additional_data) {
        this.additional_data = additional_data;
    }

    /**
     * Null until setComments is called; the returned list is the stored one, so adding to it
     * changes this photo and does not touch comments_count.
     */
    public ArrayList<CommentDTO> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDTO> comments) {
        this.comments = comments;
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

    public BusinessAccountDTO getBusiness_account() {
        return business_account;
    }

    public void setBusiness_account(BusinessAccountDTO business_account) {
        this.business_account = business_account;
    }

    public boolean is_temp() {
        return is_temp;
    }

    public void setIs_temp(boolean is_temp) {
        this.is_temp = is_temp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is a separate type from NoticeDTO.AdditionalDataDTO and ReviewDTO.AdditionalDataDTO.
     * The three share the same four fields but not a type, so an instance of one cannot be passed
     * where another is expected.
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

    /**
     * Returns a new instance bound to this photo, with all four flags false. It is not stored in
     * additional_data until setAdditional_data is called with it.
     */
    public AdditionalDataDTO getInstanceAdditionalData(){
        return new AdditionalDataDTO();
    }
}
