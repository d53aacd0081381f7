/*
 * Holds one comment as mutable state with direct getters and setters. It also references related
 * records: the parent comment, a UserDTO, a BusinessAccountDTO and the commented object, and
 * comments can chain through parent to form a thread. The inner CommentAdditionalData holds two
 * extra flags. Because it is a non-static inner class, it can only be created through an existing
 * CommentDTO, which is what getCommentAdditionalDataInstance provides.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

public class CommentDTO extends BaseDTO {

    /**
     * The comment id is a String while parent_id below is an int, so matching a reply to its
     * parent by id needs a conversion.
     */
    private String id;
    private String text;
    private Date date_created;
    /**
     * parent_id and parent are set independently; nothing here keeps the id in step with the
     * parent object.
     */
    private int parent_id;
    private double likes_score;
    /**
     * Boolean flags default to false and ints to 0 until set, so an absent value cannot be told
     * from an explicit false or 0.
     */
    private boolean is_hidden;
    private boolean is_draft;
    private int replies_count;
    private boolean is_official_answer;
    private String user_id;
    private String business_account_id;
    private CommentAdditionalData additional_data;
    /**
     * Holding the whole parent CommentDTO lets a chain of parents be followed upward; each link is
     * stored exactly as given.
     */
    private CommentDTO parent;
    private UserDTO user;
    private BusinessAccountDTO business_account;
    private int level;
    /**
     * This field is typed only as BaseDTO, so reaching subtype fields needs a cast.
     * commented_object_type and commented_object_id are separate strings that this class never
     * checks against the object.
     */
    private BaseDTO commented_object;
    private String commented_object_type;
    private String commented_object_id;
    private boolean is_best;
    private String self_link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setDate_created(Date dateCreated) {
        this.date_created = dateCreated;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public double getLikes_score() {
        return likes_score;
    }

    public void setLikes_score(double likes_score) {
        this.likes_score = likes_score;
    }

    public boolean is_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean isHidden) {
        this.is_hidden = isHidden;
    }

    public boolean is_draft() {
        return is_draft;
    }

    public void setIs_draft(boolean isDraft) {
        this.is_draft = isDraft;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public void setReplies_count(int repliesCount) {
        this.replies_count = repliesCount;
    }

    public boolean is_official_answer() {
        return is_official_answer;
    }

    public void setIs_official_answer(boolean isOfficialAnswer) {
        this.is_official_answer = isOfficialAnswer;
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

    public CommentAdditionalData getAdditional_data() {
        return additional_data;
    }

    public void setAdditional_data(CommentAdditionalData additional_data) {
        this.additional_data = additional_data;
    }

    public CommentDTO getParent() {
        return parent;
    }

    public void setParent(CommentDTO parent) {
        this.parent = parent;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public BusinessAccountDTO getBusiness_account() {
        return business_account;
    }

    public void setBusiness_account(BusinessAccountDTO business_account) {
        this.business_account = business_account;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public BaseDTO getCommented_object() {
        return commented_object;
    }

    public void setCommented_object(BaseDTO commented_object) {
        this.commented_object = commented_object;
    }

    public String getCommented_object_type() {
        return commented_object_type;
    }

    public void setCommented_object_type(String commented_object_type) {
        this.commented_object_type = commented_object_type;
    }

    public String getCommented_object_id() {
        return commented_object_id;
    }

    public void setCommented_object_id(String commented_object_id) {
        this.commented_object_id = commented_object_id;
    }

    public boolean is_best() {
        return is_best;
    }

    public void setIs_best(boolean is_best) {
        this.is_best = is_best;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    /**
     * Each call returns a new CommentAdditionalData bound to this comment but does not store it,
     * so two calls give two distinct objects. A caller must pass the result to setAdditional_data
     * to attach it.
     */
    public CommentAdditionalData getCommentAdditionalDataInstance() {
        return new CommentAdditionalData();
    }

    /**
     * As an inner class, each instance keeps a hidden reference to the CommentDTO that created it.
     * That comment need not be the one the instance is later attached to.
     */
    public class CommentAdditionalData {
        private boolean is_my;
        private boolean is_liked;

        public boolean is_my() {
            return is_my;
        }

        public void setIs_my(boolean isMy) {
            this.is_my = isMy;
        }

        public boolean is_liked() {
            return is_liked;
        }

        public void setIs_liked(boolean is_liked) {
            this.is_liked = is_liked;
        }
    }
}
