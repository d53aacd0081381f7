/*
 * Holds one comment as private fields, each with its own setter and getter, and inherits
 * BaseModel's flags. Related objects are stored twice, as an id field and as a full object
 * reference (parent, user, business_account, commented_object). No method keeps each pair
 * consistent, so a caller that updates one must update the other. Boolean flags are read through
 * is_ methods and all other fields through get methods.
 */
package com.sellenia.mobile.model;

import java.util.Date;

public class CommentModel extends BaseModel {
    /**
     * The comment id is a String, while parent_id below is an int, so comparing a parent's id with
     * a child's parent_id needs a conversion this class does not do.
     */
    private String id;
    private String text;
    /**
     * Null until set; getDate_created returns this same Date instance rather than a copy.
     */
    private Date date_created;
    private int parent_id;
    private double likes_score;
    private boolean is_hidden;
    private boolean is_draft;
    private int replies_count;      //кол-во ответов на коммент
    private boolean is_official_answer;     //true - если комментарий-ответ от организации

    private String user_id;
    private String business_account_id;

    /**
     * Parent reference, kept apart from parent_id; it can be null while parent_id is set, and the
     * other way round.
     */
    private CommentModel parent;
    private UserModel user;
    private BusinessAccountModel business_account;
    /**
     * Changed only through setLevel; nothing here derives it from the parent chain.
     */
    private int level;
    /**
     * Typed as BaseModel, so any model subclass can be stored here. The separate
     * commented_object_type string is the only stored hint of its concrete class, and a caller
     * must cast accordingly.
     */
    private BaseModel commented_object;
    private String commented_object_type;
    private String commented_object_id;
    private boolean is_best;
    private String self_link;

    /**
     * is_my and is_liked default to false and change only through their setters; nothing here
     * updates likes_score when is_liked changes.
     */
    private boolean is_my;
    private boolean is_liked;

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setLikes_score(double likes_score) {
        this.likes_score = likes_score;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setIs_draft(boolean is_draft) {
        this.is_draft = is_draft;
    }

    public void setReplies_count(int replies_count) {
        this.replies_count = replies_count;
    }

    public void setIs_official_answer(boolean is_official_answer) {
        this.is_official_answer = is_official_answer;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBusiness_account_id(String business_account_id) {
        this.business_account_id = business_account_id;
    }

    public void setParent(CommentModel parent) {
        this.parent = parent;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setBusiness_account(BusinessAccountModel business_account) {
        this.business_account = business_account;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCommented_object(BaseModel commented_object) {
        this.commented_object = commented_object;
    }

    public void setCommented_object_type(String commented_object_type) {
        this.commented_object_type = commented_object_type;
    }

    public void setCommented_object_id(String commented_object_id) {
        this.commented_object_id = commented_object_id;
    }

    public void setIs_best(boolean is_best) {
        this.is_best = is_best;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public void setIs_my(boolean is_my) {
        this.is_my = is_my;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Date getDate_created() {
        return date_created;
    }

    public int getParent_id() {
        return parent_id;
    }

    public double getLikes_score() {
        return likes_score;
    }

    public boolean is_hidden() {
        return is_hidden;
    }

    public boolean is_draft() {
        return is_draft;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public boolean is_official_answer() {
        return is_official_answer;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getBusiness_account_id() {
        return business_account_id;
    }

    public CommentModel getParent() {
        return parent;
    }

    public UserModel getUser() {
        return user;
    }

    public BusinessAccountModel getBusiness_account() {
        return business_account;
    }

    public int getLevel() {
        return level;
    }

    public BaseModel getCommented_object() {
        return commented_object;
    }

    public String getCommented_object_type() {
        return commented_object_type;
    }

    public String getCommented_object_id() {
        return commented_object_id;
    }

    public boolean is_best() {
        return is_best;
    }

    public String getSelf_link() {
        return self_link;
    }

    public boolean is_my() {
        return is_my;
    }

    public boolean is_liked() {
        return is_liked;
    }
}
