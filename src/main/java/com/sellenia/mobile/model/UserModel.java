/*
 * Holds one user profile as a mutable bean: identity and display fields, a long run of counters,
 * lists of related models including other users, and nested settings and project objects. Each
 * setter stores the given value or reference unchanged and each getter returns it, so lists are
 * shared with whoever passed them in. Counters and their matching lists are separate fields that
 * nothing keeps in step, so a count can disagree with the list size, or be nonzero while the list
 * is null.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;

public class UserModel extends BaseModel {

	private String id;
	private String name;
	private String alias;
	/**
	 * The only fractional value here; every other counter is an int.
	 */
	private double reputation;
	/**
	 * Held alongside the project object and set independently of it.
	 */
	private int project_id;
	private int likes_count;
	private int followers_count;
	private int followings_count;
	private int photos_count;
	private int notices_count;
	/**
	 * A stored number, not derived from the reviews list; reviews_count can be 5 while
	 * getReviews() returns null or an empty list.
	 */
	private int reviews_count;
	/**
	 * Its getter and setter sit at the end of the class, after the boolean flags, as do those for
	 * awards_count.
	 */
	private int reviews_hidden_count;
	private int awards_count;
	private int achievements_count;
	/**
	 * An unchecked int; any value passed to setSex is kept.
	 */
	private int sex;
	private int reflamps_count;
	private int reviews_with_official_answer;
	/**
	 * Plain string with no format check.
	 */
	private String image;
	private int public_discussions_count;
	private int private_discussions_count;
	private ArrayList<AchievementModel> achievements;
	/**
	 * ReviewModel in turn holds UserModel fields, so a user and their reviews can reference each
	 * other.
	 */
	private  ArrayList<ReviewModel> reviews;
	private  ArrayList<NoticeModel> notices;
	private  ArrayList<PhotoModel> photos;
	/**
	 * Lists of UserModel make the type recursive: a follower can carry its own followers, so a
	 * deep walk can revisit the same user if the data loops.
	 */
	private  ArrayList<UserModel> followers;
	private  ArrayList<UserModel> followings;
	private  ArrayList<AccountModel> accounts;
	private  ArrayList<AwardModel> awards;
	/**
	 * Nested settings object, held by reference and null until set.
	 */
	private SettingsModel settings;
	private ProjectModel project;
	/**
	 * A list kept apart from the named counter fields; its entries are stored as given.
	 */
	private ArrayList<AdditionalCounterModel> additional_counters;
	private  ArrayList<BusinessAccountModel> business_accounts;
	private String url;
	private int events;
	/**
	 * These three flags stay false until set; their getters use the is_ form of the field name,
	 * not an isX form.
	 */
	private boolean is_friend;
	private boolean is_banned;
	private boolean is_deleted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public double getReputation() {
		return reputation;
	}

	public void setReputation(double reputation) {
		this.reputation = reputation;
	}

	public int getProject_id() {
		return project_id;
	}

	public void setProject_id(int project_id) {
		this.project_id = project_id;
	}

	public int getLikes_count() {
		return likes_count;
	}

	public void setLikes_count(int likes_count) {
		this.likes_count = likes_count;
	}

	public int getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(int followers_count) {
		this.followers_count = followers_count;
	}

	public int getFollowings_count() {
		return followings_count;
	}

	public void setFollowings_count(int followings_count) {
		this.followings_count = followings_count;
	}

	public int getPhotos_count() {
		return photos_count;
	}

	public void setPhotos_count(int photos_count) {
		this.photos_count = photos_count;
	}

	public int getNotices_count() {
		return notices_count;
	}

	public void setNotices_count(int notices_count) {
		this.notices_count = notices_count;
	}

	public int getReviews_count() {
		return reviews_count;
	}

	public void setReviews_count(int reviews_count) {
		this.reviews_count = reviews_count;
	}

	public int getAchievements_count() {
		return achievements_count;
	}

	public void setAchievements_count(int achievements_count) {
		this.achievements_count = achievements_count;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getReflamps_count() {
		return reflamps_count;
	}

	public void setReflamps_count(int reflamps_count) {
		this.reflamps_count = reflamps_count;
	}

	public int getReviews_with_official_answer() {
		return reviews_with_official_answer;
	}

	public void setReviews_with_official_answer(int reviews_with_official_answer) {
		this.reviews_with_official_answer = reviews_with_official_answer;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getPublic_discussions_count() {
		return public_discussions_count;
	}

	public void setPublic_discussions_count(int public_discussions_count) {
		this.public_discussions_count = public_discussions_count;
	}

	public int getPrivate_discussions_count() {
		return private_discussions_count;
	}

	public void setPrivate_discussions_count(int private_discussions_count) {
		this.private_discussions_count = private_discussions_count;
	}

	public ArrayList<AchievementModel> getAchievements() {
		return achievements;
	}

	/**
	 * Stores the caller's list itself, not a copy; later changes to that list show up here, and
	 * the same holds for every list setter in this class.
	 */
	public void setAchievements(ArrayList<AchievementModel> achievements) {
		this.achievements = achievements;
	}

	public ArrayList<ReviewModel> getReviews() {
		return reviews;
	}

	public void setReviews(ArrayList<ReviewModel> reviews) {
		this.reviews = reviews;
	}

	public ArrayList<NoticeModel> getNotices() {
		return notices;
	}

	public void setNotices(ArrayList<NoticeModel> notices) {
		this.notices = notices;
	}

	public ArrayList<PhotoModel> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<PhotoModel> photos) {
		this.photos = photos;
	}

	public ArrayList<UserModel> getFollowers() {
		return followers;
	}

	public void setFollowers(ArrayList<UserModel> followers) {
		this.followers = followers;
	}

	public ArrayList<UserModel> getFollowings() {
		return followings;
	}

	public void setFollowings(ArrayList<UserModel> followings) {
		this.followings = followings;
	}

	public ArrayList<AccountModel> getAccounts() {
		return accounts;
	}

	public void setAccounts(ArrayList<AccountModel> accounts) {
		this.accounts = accounts;
	}

	public ArrayList<AwardModel> getAwards() {
		return awards;
	}

	public void setAwards(ArrayList<AwardModel> awards) {
		this.awards = awards;
	}

	public SettingsModel getSettings() {
		return settings;
	}

	public void setSettings(SettingsModel settings) {
		this.settings = settings;
	}

	public ProjectModel getProject() {
		return project;
	}

	public void setProject(ProjectModel project) {
		this.project = project;
	}

	/**
	 * Returns the stored list itself, which is null if never set.
	 */
	public ArrayList<AdditionalCounterModel> getAdditional_counters() {
		return additional_counters;
	}

	public void setAdditional_counters(ArrayList<AdditionalCounterModel> additional_counters) {
		this.additional_counters = additional_counters;
	}

	public ArrayList<BusinessAccountModel> getBusiness_accounts() {
		return business_accounts;
	}

	public void setBusiness_accounts(ArrayList<BusinessAccountModel> business_accounts) {
		this.business_accounts = business_accounts;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getEvents() {
		return events;
	}

	/**
	 * Stored and returned unchanged, like the counters.
	 */
	public void setEvents(int events) {
		this.events = events;
	}

	public boolean is_friend() {
		return is_friend;
	}

	public void setIs_friend(boolean is_friend) {
		this.is_friend = is_friend;
	}

	public boolean is_banned() {
		return is_banned;
	}

	public void setIs_banned(boolean is_banned) {
		this.is_banned = is_banned;
	}

	public boolean is_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(boolean is_deleted) {
		this.is_deleted = is_deleted;
	}

	public int getReviews_hidden_count() {
		return reviews_hidden_count;
	}

	public void setReviews_hidden_count(int reviews_hidden_count) {
		this.reviews_hidden_count = reviews_hidden_count;
	}

	public int getAwards_count() {
		return awards_count;
	}

	public void setAwards_count(int awards_count) {
		this.awards_count = awards_count;
	}
}
