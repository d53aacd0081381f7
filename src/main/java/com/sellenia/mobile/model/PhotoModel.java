/*
 * Holds one photo: its image string, an optional caption, the author, the filial, project and
 * business account it belongs to, links to a related review or notice, a creation date, counters,
 * per-viewer flags and comments. All setters come first and all getters after. Each one stores or
 * returns one field without checks, so unset values read as null, false or 0.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;
import java.util.Date;

public class PhotoModel extends BaseModel
{
    private String id;
    private String filial_id;
    private String user_id;
    private boolean is_my;
    private String image;
    private String comment;
    private boolean is_liked;
    private boolean is_subscribed_to_comments;
    private boolean is_shared;
    private Date date_created;
    private int comments_count;
    private int likes_score;
    /**
     * project_id is an int while filial_id, user_id and business_account_id are strings, so each
     * id must be compared in its own type.
     */
    private int project_id;
    private String source;
    private ProjectModel project;
    /**
     * A photo can point to a ReviewModel or a NoticeModel, and NoticeModel holds a PhotoModel in
     * turn, so object graphs can loop. Recursive copying or printing has to guard against that.
     */
    private ReviewModel review;
    private NoticeModel notice;
    private FilialModel filial;
    private UserModel user;
    private ArrayList<CommentModel> comments;
    private String url;
    /**
     * The business account is kept both as an id and as a nested BusinessAccountModel, like
     * filial, user and project. The two are set independently, and nothing here checks that they
     * match.
     */
    private String business_account_id;
    private BusinessAccountModel business_account;
    /**
     * A plain flag that defaults to false; only setIs_temp changes it, and is_temp() reads it.
     */
    private boolean is_temp;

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

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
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

    public void setProject(ProjectModel project) {
        this.project = project;
    }

    public void setReview(ReviewModel review) {
        this.review = review;
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }

    public void setFilial(FilialModel filial) {
        this.filial = filial;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getComments.
     * comments_count is separate and is not updated from it.
     */
    public void setComments(ArrayList<CommentModel> comments) {
        this.comments = comments;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBusiness_account_id(String business_account_id) {
        this.business_account_id = business_account_id;
    }

    public void setBusiness_account(BusinessAccountModel business_account) {
        this.business_account = business_account;
    }

    public void setIs_temp(boolean is_temp) {
        this.is_temp = is_temp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_my(boolean is_my) {
        this.is_my = is_my;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setIs_subscribed_to_comments(boolean is_subscribed_to_comments) {
        this.is_subscribed_to_comments = is_subscribed_to_comments;
    }

    public void setIs_shared(boolean is_shared) {
        this.is_shared = is_shared;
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

    public Date getDate_created() {
        return date_created;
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

    public ProjectModel getProject() {
        return project;
    }

    public ReviewModel getReview() {
        return review;
    }

    public NoticeModel getNotice() {
        return notice;
    }

    public FilialModel getFilial() {
        return filial;
    }

    public UserModel getUser() {
        return user;
    }

    public ArrayList<CommentModel> getComments() {
        return comments;
    }

    public String getUrl() {
        return url;
    }

    public String getBusiness_account_id() {
        return business_account_id;
    }

    public BusinessAccountModel getBusiness_account() {
        return business_account;
    }

    public boolean is_temp() {
        return is_temp;
    }

    public String getId() {
        return id;
    }

    public boolean is_my() {
        return is_my;
    }

    public boolean is_liked() {
        return is_liked;
    }

    public boolean is_subscribed_to_comments() {
        return is_subscribed_to_comments;
    }

    public boolean is_shared() {
        return is_shared;
    }
}
