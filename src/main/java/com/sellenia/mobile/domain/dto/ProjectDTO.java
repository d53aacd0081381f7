/*
 * Holds one project record as plain fields. These cover identity and locale (id, name, code,
 * timezone, language), three counters, two lists of wording, images, a map position, feature
 * flags, subscription flags and draft counters. The primitive fields default to 0 or false when
 * never set. An absent count therefore reads the same as zero, and an absent flag the same as off.
 * No accessor validates or copies its value.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;

/**
 * A project (a city or region of the service) with its settings and counters.
 */
public class ProjectDTO extends BaseDTO {

    /**
     * The id is an int here, while several other DTOs keep ids as Strings. SettingsDTO.project_id
     * is also an int, so those two compare directly.
     */
    private int id;
    private String name;
    private String code;
    /**
     * Two timezone forms are kept side by side, a name in timezone and a number in
     * timezone_offset. Nothing here derives one from the other, so they can disagree.
     */
    private String timezone;
    private int timezone_offset;
    private String language;
    /**
     * The counters are plain ints that are neither computed nor updated here. Each holds whatever
     * value was last set.
     */
    private int filials_count;
    private int reviews_count;
    private int users_count;
    /**
     * Both lists are stored and returned by reference, not copied. Editing the list returned by
     * getDeclensions or getSearchPlaceholders changes this project.
     */
    private ArrayList<String> declensions;
    private String citizen;
    private ArrayList<String> searchPlaceholders;
    private String image;
    private String icon;
    /**
     * The flags default to false when unset. Their getters use the field name itself, such as
     * is_blog_enabled(), rather than an isX form.
     */
    private boolean is_blog_enabled;
    private boolean is_topics_enabled;
    private String self_link;
    /**
     * The coordinates are strings, so turning them into numbers is up to the caller, and a
     * malformed value is not caught here.
     */
    private String lon;
    private String lat;
    /**
     * Reads 0 when never set.
     */
    private int zoom;
    private boolean is_blog_subscribed;
    /**
     * The draft counters default to 0 when unset, which cannot be told apart from having no
     * drafts.
     */
    private int reviews_draft_count;
    private int topics_draft_count;
    private boolean is_subscribed_to_topics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getTimezone_offset() {
        return timezone_offset;
    }

    public void setTimezone_offset(int timezone_offset) {
        this.timezone_offset = timezone_offset;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getFilials_count() {
        return filials_count;
    }

    public void setFilials_count(int filials_count) {
        this.filials_count = filials_count;
    }

    public int getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    public int getUsers_count() {
        return users_count;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }

    public ArrayList<String> getDeclensions() {
        return declensions;
    }

    public void setDeclensions(ArrayList<String> declensions) {
        this.declensions = declensions;
    }

    public String getCitizen() {
        return citizen;
    }

    public void setCitizen(String citizen) {
        this.citizen = citizen;
    }

    public ArrayList<String> getSearchPlaceholders() {
        return searchPlaceholders;
    }

    public void setSearchPlaceholders(ArrayList<String> searchPlaceholders) {
        this.searchPlaceholders = searchPlaceholders;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean is_blog_enabled() {
        return is_blog_enabled;
    }

    public void setIs_blog_enabled(boolean is_blog_enabled) {
        this.is_blog_enabled = is_blog_enabled;
    }

    public boolean is_topics_enabled() {
        return is_topics_enabled;
    }

    public void setIs_topics_enabled(boolean is_topics_enabled) {
        this.is_topics_enabled = is_topics_enabled;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public boolean is_blog_subscribed() {
        return is_blog_subscribed;
    }

    public void setIs_blog_subscribed(boolean is_blog_subscribed) {
        this.is_blog_subscribed = is_blog_subscribed;
    }

    public int getReviews_draft_count() {
        return reviews_draft_count;
    }

    public void setReviews_draft_count(int reviews_draft_count) {
        this.reviews_draft_count = reviews_draft_count;
    }

    public int getTopics_draft_count() {
        return topics_draft_count;
    }

    public void setTopics_draft_count(int topics_draft_count) {
        this.topics_draft_count = topics_draft_count;
    }

    public boolean is_subscribed_to_topics() {
        return is_subscribed_to_topics;
    }

    public void setIs_subscribed_to_topics(boolean is_subscribed_to_topics) {
        this.is_subscribed_to_topics = is_subscribed_to_topics;
    }
}
