/*
 * Holds one user's profile as plain mutable state: identity and display fields, a block of int
 * counters, three boolean status flags, and lists of related objects such as reviews, photos,
 * awards, achievements and other users. Every accessor only reads or assigns its field, so nothing
 * is validated, copied or recomputed. A new instance starts with numbers at 0, flags false, and
 * every reference, including each list, null until its setter runs. Accessor names keep the
 * underscored field names, so callers write getLikes_count or is_banned rather than camel case.
 * Counts and lists are set independently and can disagree.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;

public class UserDTO extends BaseDTO {

    /**
     * Stored as a double, unlike the int counters below, so a fractional value survives a set and
     * get unchanged.
     */
    private double reputation;
    private String name;
    private String alias;
    /**
     * Kept as a String even though project_id is an int; setId and getId pass the value through as
     * given, null included.
     */
    private String id;
    /**
     * Set separately from project: changing one never updates the other, so a caller that needs
     * them to agree must set both.
     */
    private int project_id;
    private int sex;
    private String image;
    /**
     * The list and reviews_count are independent: storing three reviews through setReviews leaves
     * getReviews_count at 0 until setReviews_count(3) is called.
     */
    private ArrayList<ReviewDTO> reviews;
    private String url;


    /**
     * The counters from here through reviews_with_official_answer are plain ints with no bounds
     * check, so a negative value is kept as given and each one starts at 0.
     */
    private int likes_count;
    private int followers_count;
    private int awards_count;
    private int followings_count;
    private int photos_count;
    private int notices_count;
    private int reviews_count;
    private int reviews_hidden_count;
    private int public_discussions_count;
    private int private_discussions_count;
    private int achievements_count;
    private int events;
    private int reflamps_count;
    private int reviews_with_official_answer;
    private ArrayList<AdditionalCounterDTO> additional_counters;
    /**
     * Read through is_friend(), is_banned() and is_deleted() rather than isX-style getters; each
     * is false until its setter runs.
     */
    private boolean is_friend;
    private boolean is_banned;
    private boolean is_deleted;

    private ArrayList<AchievementDTO> achievements;

    private ArrayList<PhotoDTO> photos;

    private ArrayList<BusinessAccountDTO> business_accounts;
    /**
     * список наград
     */
    private ArrayList<AwardDTO> awards;
    private ArrayList<NoticeDTO> notices;
    /**
     * Followers and followings hold UserDTO instances, so a profile can nest other full profiles,
     * each with its own lists that may be null.
     */
    private ArrayList<UserDTO> followers;
    private ArrayList<UserDTO> followings;
    private ArrayList<AccountDTO> accounts;
    private SettingsDTO settings;
    private ProjectDTO project;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object's reviews; every list getter here behaves the same way.
     */
    public ArrayList<ReviewDTO> getReviews() {
        return reviews;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getReviews; passing null clears it.
     */
    public void setReviews(ArrayList<ReviewDTO> reviews) {
        this.reviews = reviews;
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

    public ArrayList<AchievementDTO> getAchievements() {
        return achievements;
    }

    public void setAchievements(ArrayList<AchievementDTO> achievements) {
        this.achievements = achievements;
    }

    public ArrayList<AwardDTO> getAwards() {
        return awards;
    }

    public void setAwards(ArrayList<AwardDTO> awards) {
        this.awards = awards;
    }

    public ArrayList<NoticeDTO> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<NoticeDTO> notices) {
        this.notices = notices;
    }

    public ArrayList<PhotoDTO> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoDTO> photos) {
        this.photos = photos;
    }

    public ArrayList<UserDTO> getFollowers() {
        return followers;
    }

    public void setFollowers(ArrayList<UserDTO> followers) {
        this.followers = followers;
    }

    public ArrayList<UserDTO> getFollowings() {
        return followings;
    }

    public void setFollowings(ArrayList<UserDTO> followings) {
        this.followings = followings;
    }

    public ArrayList<AccountDTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<AccountDTO> accounts) {
        this.accounts = accounts;
    }

    public SettingsDTO getSettings() {
        return settings;
    }

    public void setSettings(SettingsDTO settings) {
        this.settings = settings;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public ArrayList<AdditionalCounterDTO> getAdditional_counters() {
        return additional_counters;
    }

    public void setAdditional_counters(ArrayList<AdditionalCounterDTO> additional_counters) {
        this.additional_counters = additional_counters;
    }

    public ArrayList<BusinessAccountDTO> getBusiness_accounts() {
        return business_accounts;
    }

    public void setBusiness_accounts(ArrayList<BusinessAccountDTO> business_accounts) {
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

    public void setEvents(int events) {
        this.events = events;
    }

    public void setReflamps_count(int reflamps_count) {
        this.reflamps_count = reflamps_count;
    }

    public void setReviews_with_official_answer(int reviews_with_official_answer) {
        this.reviews_with_official_answer = reviews_with_official_answer;
    }

    public int getReflamps_count() {
        return reflamps_count;
    }

    public int getReviews_with_official_answer() {
        return reviews_with_official_answer;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Independent of reviews_count: with reviews_count at 10, setting this to 2 leaves
     * reviews_count at 10, and neither value is checked against the other.
     */
    public void setReviews_hidden_count(int reviews_hidden_count) {
        this.reviews_hidden_count = reviews_hidden_count;
    }

    public int getReviews_hidden_count() {
        return reviews_hidden_count;
    }

    /**
     * Not tied to the awards list: setAwards and setAwards_count each change only their own field.
     */
    public int getAwards_count() {
        return awards_count;
    }

    public void setAwards_count(int awards_count) {
        this.awards_count = awards_count;
    }
}
