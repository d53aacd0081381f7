/*
 * Holds one review as plain mutable data: text, an int rating, a recommended flag, creation and
 * edit dates, counters, draft and hidden flags with their reason strings, and an official answer
 * kept both as an id and as a CommentDTO. Related data appears twice in places: as id strings next
 * to nested FilialDTO and UserDTO objects, and as both a single photo and a photos list. Each
 * accessor touches only its own field, so none of these pairs is kept in step here. Per-viewer
 * flags sit in its own inner AdditionalDataDTO, made through getInstanceAdditionalData.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;
import java.util.Date;

public class ReviewDTO extends BaseDTO {
    private String user_id;
    private String filial_id;
    private String text;
    /**
     * Any int is accepted, since no range is enforced here.
     */
    private int rating;
    private boolean is_recommended;
    private Date date_created;
    /**
     * Null until setDate_edited is called; nothing here checks it against date_created.
     */
    private Date date_edited;
    /**
     * Stored apart from the comments list, so its value need not match comments.size().
     */
    private int comments_count;
    private int likes_score;
    private int project_id;
    private FilialDTO filial;
    private ProjectDTO project;
    private UserDTO user;
    /**
     * photo and photos are independent. Setting the list does not change photo, and photo need not
     * appear in photos.
     */
    private PhotoDTO photo;
    private ArrayList<PhotoDTO> photos;
    private AdditionalDataDTO additional_data;
    private ArrayList<CommentDTO> comments;
    private String url;
    private String source;
    /**
     * Stored as given; nothing in this class counts reviews to derive it.
     */
    private int count_by_author_about_filial;
    private boolean is_draft;
    /**
     * draft_reason and hide_reason are plain strings kept apart from is_draft and is_hidden, so a
     * reason may be set while its flag is false, and a flag may be true with a null reason.
     */
    private String draft_reason;
    private int share_count;
    private boolean is_hidden;
    private String hide_reason;
    /**
     * official_answer_id and official_answer are separate fields; setOfficial_answer does not
     * update the id, and setOfficial_answer_id does not change the object.
     */
    private String official_answer_id;
    private CommentDTO official_answer;
    private String id;
    private boolean is_expert;
    /**
     * self_link and url are two separate strings, each with its own accessors.
     */
    private String self_link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean is_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    /**
     * Returns the stored Date, not a copy; getDate_edited does the same for the edit date.
     */
    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public Date getDate_edited() {
        return date_edited;
    }

    public void setDate_edited(Date date_edited) {
        this.date_edited = date_edited;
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

    public FilialDTO getFilial() {
        return filial;
    }

    public void setFilial(FilialDTO filial) {
        this.filial = filial;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public CommentDTO getOfficial_answer() {
        return official_answer;
    }

    public void setOfficial_answer(CommentDTO official_answer) {
        this.official_answer = official_answer;
    }

    public String getOfficial_answer_id() {
        return official_answer_id;
    }

    public void setOfficial_answer_id(String official_answer_id) {
        this.official_answer_id = official_answer_id;
    }

    public AdditionalDataDTO getAdditional_data() {
        return additional_data;
    }

    public void setAdditional_data(AdditionalDataDTO additional_data) {
        this.additional_data = additional_data;
    }

    public PhotoDTO getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoDTO photo) {
        this.photo = photo;
    }

    /**
     * Returns the stored list, or null until setPhotos is called; changes made through it affect
     * this review.
     */
    public ArrayList<PhotoDTO> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoDTO> photos) {
        this.photos = photos;
    }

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCount_by_author_about_filial() {
        return count_by_author_about_filial;
    }

    public void setCount_by_author_about_filial(int count_by_author_about_filial) {
        this.count_by_author_about_filial = count_by_author_about_filial;
    }

    public boolean is_draft() {
        return is_draft;
    }

    public void setIs_draft(boolean is_draft) {
        this.is_draft = is_draft;
    }

    public String getDraft_reason() {
        return draft_reason;
    }

    public void setDraft_reason(String draft_reason) {
        this.draft_reason = draft_reason;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    /**
     * The is_hidden and hide_reason accessors are declared in get, get, set, set order rather than
     * in pairs, but each one still touches only its own field.
     */
    public boolean is_hidden() {
        return is_hidden;
    }

    public String getHide_reason() {
        return hide_reason;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setHide_reason(String hide_reason) {
        this.hide_reason = hide_reason;
    }

    public boolean is_expert() {
        return is_expert;
    }

    public void setIs_expert(boolean is_expert) {
        this.is_expert = is_expert;
    }

    /**
     * A separate type from the same-named classes in NoticeDTO and PhotoDTO. Being non-static, it
     * can only exist tied to a ReviewDTO.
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
     * Each call returns a new instance with all flags false, tied to this review, and leaves
     * additional_data unchanged.
     */
    public AdditionalDataDTO getInstanceAdditionalData() {
        return new AdditionalDataDTO();
    }
}
