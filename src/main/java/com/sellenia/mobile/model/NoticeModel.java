/*
 * Holds one notice posted by a user: its text, its author, the FilialModel and ProjectModel it
 * belongs to, an optional PhotoModel, a creation date, counters, per-viewer flags and a list of
 * comments. It has paired getters and setters and no logic of its own. Every value is exactly what
 * the last setter stored, or null, false or 0 before that.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;
import java.util.Date;

public class NoticeModel extends BaseModel
{
    private String id;
    /**
     * Related objects are kept twice, as ids (filial_id, user_id, project_id) and as nested models
     * (filial, user, project). Nothing here keeps the two in step, so code that changes one must
     * update the other itself.
     */
    private String filial_id;
    private String user_id;
    /**
     * is_my, is_liked, is_subscribed_to_comments and is_shared are stored flags only, read through
     * methods named after the fields.
     */
    private boolean is_my;
    private String text;
    private boolean is_liked;
    private boolean is_subscribed_to_comments;
    private boolean is_shared;
    private Date date_created;
    /**
     * comments_count is stored separately and is not derived from the comments list, so it can
     * differ from comments.size().
     */
    private int comments_count;
    private int likes_score;
    private int project_id;
    private String source;
    private ProjectModel project;
    private FilialModel filial;
    private UserModel user;
    /**
     * A notice can hold a PhotoModel, while PhotoModel can hold a NoticeModel, so a graph built
     * from both can point back to itself. Code that walks or copies them recursively has to stop
     * on repeats.
     */
    private PhotoModel photo;
    private ArrayList<CommentModel> comments;
    private String url;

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

    public ProjectModel getProject() {
        return project;
    }

    public void setProject(ProjectModel project) {
        this.project = project;
    }

    public FilialModel getFilial() {
        return filial;
    }

    public void setFilial(FilialModel filial) {
        this.filial = filial;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public PhotoModel getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoModel photo) {
        this.photo = photo;
    }

    public ArrayList<CommentModel> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentModel> comments) {
        this.comments = comments;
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
