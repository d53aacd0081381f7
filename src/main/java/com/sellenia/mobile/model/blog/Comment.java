/*
 * Represents one comment returned by the server. It holds the text, the author as id strings and
 * as embedded User and business account objects, the created and edited dates, threading data
 * (parent id, level, reply count), a score, status flags and links. Only getters are declared, so
 * nothing outside can change a comment once it is filled.
 */
package com.sellenia.mobile.model.blog;

import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.user.User;

public class Comment {

    private int id;
    private String text;
    /**
     * The author ids are kept as strings next to the embedded objects below. Nothing here keeps
     * the ids and the objects consistent.
     */
    private String user_id;
    private String business_account_id;
    private User user;
    private String date_created;
    private String date_edited;
    /**
     * Unset ints such as parent_id, level and replies_count read as 0. A zero can therefore be a
     * real value or one that was never filled in.
     */
    private int parent_id;
    /**
     * This score is a double, while Blog keeps its likes_score as an int.
     */
    private double likes_score;
    private boolean is_hidden;
    private boolean is_best;
    private boolean is_draft;
    private int replies_count;
    private boolean is_official_answer;
    private String commented_object_type;
    private int commented_object_id;
    private String collection_link;
    /**
     * Typed as a nested class of CommentDTO, so this model depends on the domain DTO package.
     */
    private CommentDTO.CommentAdditionalData additional_data;
    private int level;
    private String source;
    private String self_link;
    private BusinessAccountModel business_account;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDate_edited() {
        return date_edited;
    }

    public int getParent_id() {
        return parent_id;
    }

    public double getLikes_score() {
        return likes_score;
    }

    /**
     * Boolean getters keep the field's own is_ name rather than a get prefix.
     */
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

    public User getUser() {
        return user;
    }

    public int getLevel() {
        return level;
    }

    public String getCommented_object_type() {
        return commented_object_type;
    }

    public int getCommented_object_id() {
        return commented_object_id;
    }

    public boolean is_best() {
        return is_best;
    }

    public String getSource() {
        return source;
    }

    public String getCollection_link() {
        return collection_link;
    }

    public String getSelf_link() {
        return self_link;
    }

    public BusinessAccountModel getBusiness_account() {
        return business_account;
    }

    public CommentDTO.CommentAdditionalData getAdditional_data() {
        return additional_data;
    }

}
