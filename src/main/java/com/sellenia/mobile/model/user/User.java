/*
 * Holds one user profile: identity strings, a reputation score, many integer counters, status
 * flags, and nested UserAdditionalData and Project objects, each exposed through a getter. The
 * class assigns no field itself, so every value keeps its Java default (null, 0, 0.0, false)
 * unless filled from outside by reflection. The nested objects can therefore be null when read.
 */
package com.sellenia.mobile.model.user;

public class User {
    private String id;
    private String name;
    private String alias;
    /**
     * This is the only floating-point field; every other numeric field is an int.
     */
    private double reputation;
    /**
     * Kept alongside the nested project object; the class never checks that the two agree.
     */
    private int project_id;
    private int likes_count;
    private int followers_count;
    private int followings_count;
    private int photos_count;
    private int notices_count;
    private int reviews_count;
    private int achievements_count;
    /**
     * A plain int with no constants defined for it here, so the meaning of each value rests with
     * whatever fills it.
     */
    private int sex;
    private String image;
    private int public_discussions_count;
    private int private_discussions_count;
    private String url;
    private int events;
    private boolean is_banned;
    private boolean is_deleted;
    private UserAdditionalData additional_data;
    private Project project;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public double getReputation() {
        return reputation;
    }

    public int getProject_id() {
        return project_id;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public int getPhotos_count() {
        return photos_count;
    }

    public int getNotices_count() {
        return notices_count;
    }

    public int getReviews_count() {
        return reviews_count;
    }

    public int getAchievements_count() {
        return achievements_count;
    }

    public int getSex() {
        return sex;
    }

    public String getImage() {
        return image;
    }

    public int getPublic_discussions_count() {
        return public_discussions_count;
    }

    public int getPrivate_discussions_count() {
        return private_discussions_count;
    }

    public String getUrl() {
        return url;
    }

    public int getEvents() {
        return events;
    }

    public boolean is_banned() {
        return is_banned;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    /**
     * Can return null, so callers must check it before reading is_friend or is_blacklisted.
     */
    public UserAdditionalData getAdditional_data() {
        return additional_data;
    }

    public Project getProject() {
        return project;
    }
}
