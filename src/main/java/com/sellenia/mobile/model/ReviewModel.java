/*
 * Holds one review as a mutable bean: its own scalar fields, the ids and also the full objects of
 * the related filial, project, user and official answer, attached photos and comments, and four
 * boolean flags in the inner AdditionalDataModel. Every setter stores the passed reference as is
 * and every getter returns it, so lists and Date values are shared with the caller, not copied.
 * Nothing ties an id field to its matching object, so whoever fills the model keeps them
 * consistent. toString flattens most fields into one line.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;
import java.util.Date;

public class ReviewModel extends BaseModel {

	private String id;
	/**
	 * Kept alongside the filial object; setFilial_id and setFilial are independent, so either can
	 * be set without the other.
	 */
	private String filial_id;
	private String user_id;
	private String text;
	/**
	 * Any int is accepted; no range is enforced here.
	 */
	private int rating;
	private boolean is_recommended;
	/**
	 * Date objects are stored by reference, so changing one that a caller still holds changes this
	 * review too.
	 */
	private Date date_created;
	private Date date_edited;
	private int comments_count;
	private int likes_score;
	private int share_count;
	private int project_id;
	private FilialModel filial;
	private ProjectModel project;
	private UserModel user;
	private UserModel recomended_user;
	/**
	 * Both the official answer object and its id are held; as with filial, neither setter updates
	 * the other.
	 */
	private CommentModel official_answer;
    private String official_answer_id;

	/**
	 * A single photo kept apart from the photos list; the two are set and read independently.
	 */
	private PhotoModel photo;
	private ArrayList<PhotoModel> photos;
	private ArrayList<CommentModel> comments;
	private String url;
	private String source;
	private int count_by_author_about_filial;
	private boolean is_draft;
    private boolean is_hidden;
    private boolean is_expert;
	private String draft_reason;
    private String hide_reason;
	private String self_link;
    /**
     * Public and also reachable through the getter and setter, so it can be replaced from outside
     * without going through setAdditionalDataModel.
     */
    public AdditionalDataModel additionalDataModel;


    /**
     * Builds a fresh AdditionalDataModel bound to this review and returns it without storing it;
     * call setAdditionalDataModel to attach it, otherwise the field keeps its old value. Because
     * the inner class is not static, code outside a ReviewModel cannot create one without an
     * enclosing instance, which this method supplies.
     */
    public AdditionalDataModel getInstanceAdditionalData() {
        return new AdditionalDataModel();
    }

    public AdditionalDataModel getAdditionalDataModel() {
        return additionalDataModel;
    }

    public void setAdditionalDataModel(AdditionalDataModel additionalDataModel) {
        this.additionalDataModel = additionalDataModel;
    }

    public void setId(String id) {
		this.id = id;
	}

	public void setFilial_id(String filial_id) {
		this.filial_id = filial_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setIs_recommended(boolean is_recommended) {
		this.is_recommended = is_recommended;
	}

	public void setDate_created(Date date_created) {
		this.date_created = date_created;
	}

	public void setDate_edited(Date date_edited) {
		this.date_edited = date_edited;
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

	public void setFilial(FilialModel filial) {
		this.filial = filial;
	}

	public void setProject(ProjectModel project) {
		this.project = project;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

	public void setOfficial_answer(CommentModel official_answer) {
		this.official_answer = official_answer;
	}

    public void setOfficial_answer_id(String official_answer_id) {
        this.official_answer_id = official_answer_id;
    }

	public void setPhoto(PhotoModel photo) {
		this.photo = photo;
	}

	public void setPhotos(ArrayList<PhotoModel> photos) {
		this.photos = photos;
	}

	public void setComments(ArrayList<CommentModel> comments) {
		this.comments = comments;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setCount_by_author_about_filial(int count_by_author_about_filial) {
		this.count_by_author_about_filial = count_by_author_about_filial;
	}

	public void setIs_draft(boolean is_draft) {
		this.is_draft = is_draft;
	}

	public void setDraft_reason(String draft_reason) {
		this.draft_reason = draft_reason;
	}

	public void setSelf_link(String self_link) {
		this.self_link = self_link;
	}

	public String getId() {
		return id;
	}

	public String getFilial_id() {
		return filial_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getText() {
		return text;
	}

	public int getRating() {
		return rating;
	}

	public boolean is_recommended() {
		return is_recommended;
	}

	public Date getDate_created() {
		return date_created;
	}

	public Date getDate_edited() {
		return date_edited;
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

	public FilialModel getFilial() {
		return filial;
	}

	public ProjectModel getProject() {
		return project;
	}

	public UserModel getUser() {
		return user;
	}

	public CommentModel getOfficial_answer() {
		return official_answer;
	}

    public String getOfficial_answer_id() {
        return official_answer_id;
    }

	public PhotoModel getPhoto() {
		return photo;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it edits this review's photos;
	 * getComments behaves the same way.
	 */
	public ArrayList<PhotoModel> getPhotos() {
		return photos;
	}

	public ArrayList<CommentModel> getComments() {
		return comments;
	}

	public String getUrl() {
		return url;
	}

	public String getSource() {
		return source;
	}

	public int getCount_by_author_about_filial() {
		return count_by_author_about_filial;
	}

	public boolean is_draft() {
		return is_draft;
	}

	public String getDraft_reason() {
		return draft_reason;
	}

	public String getSelf_link() {
		return self_link;
	}

	public int getShare_count() {
		return share_count;
	}

	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}

	public UserModel getRecomended_user() {
		return recomended_user;
	}

	public void setRecomended_user(UserModel recomended_user) {
		this.recomended_user = recomended_user;
	}

	public String getHide_reason() {
		return hide_reason;
	}

	public void setHide_reason(String hide_reason) {
		this.hide_reason = hide_reason;
	}

	/**
	 * Like is_draft and draft_reason, the hidden flag and its reason are separate fields; setting
	 * the flag to false leaves hide_reason as it was.
	 */
	public boolean is_hidden() {
		return is_hidden;
	}

	public void setIs_hidden(boolean is_hidden) {
		this.is_hidden = is_hidden;
	}

	public boolean is_expert() {
		return is_expert;
	}

	public void setIs_expert(boolean is_expert) {
		this.is_expert = is_expert;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, and nested models, lists and dates are rendered
		// through their own toString, so the output grows with every comment or photo attached.
		// is_hidden, is_expert and hide_reason are not included.
		return "ReviewModel{" +
				"id='" + id + '\'' +
				", filial_id='" + filial_id + '\'' +
				", user_id='" + user_id + '\'' +
				", text='" + text + '\'' +
				", rating=" + rating +
				", is_recommended=" + is_recommended +
				", date_created=" + date_created +
				", date_edited=" + date_edited +
				", comments_count=" + comments_count +
				", likes_score=" + likes_score +
				", share_count=" + share_count +
				", project_id=" + project_id +
				", filial=" + filial +
				", project=" + project +
				", user=" + user +
				", recomended_user=" + recomended_user +
				", official_answer=" + official_answer +
                ", official_answer_id='" + official_answer_id + '\'' +
				", photo=" + photo +
				", photos=" + photos +
				", comments=" + comments +
				", url='" + url + '\'' +
				", source='" + source + '\'' +
				", count_by_author_about_filial=" + count_by_author_about_filial +
				", is_draft=" + is_draft +
				", draft_reason='" + draft_reason + '\'' +
				", self_link='" + self_link + '\'' +
				", additionalDataModel=" + additionalDataModel +
				'}';
	}

	/**
	 * Holds four boolean flags, all false on creation and changed only through its setters; as an
	 * inner class, each instance is bound to the ReviewModel that created it.
	 */
	public class AdditionalDataModel {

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

}
