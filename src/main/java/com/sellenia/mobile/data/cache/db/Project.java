package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A city project, keyed by project_id. Fields are public: ProjectDataMapper fills them directly.
 * Boxed types let each column hold NULL.
 */
public class Project extends BaseModel {

    public Integer project_id;

    public String name;

    public String code;

    public String timezone;

    /**
     * Offset from UTC in minutes; the version 9 migration in SelleniaDatabase adds its column.
     */
    public Integer timezone_offset;

    public String language;

    public Integer filials_count;

    public Integer reviews_count;

    public Integer users_count;

    public String citizen;

    public String image;

    public String icon;

    public Boolean is_blog_enabled;

    public Boolean is_topics_enabled;

    public String self_link;

    public String lon;

    public String lat;

    public Integer zoom;

    public Boolean is_search_project;

    public Boolean is_user_project;

    public int getProject_id() {
        return project_id;
    }

    public String getName() {
        return name;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public Integer getZoom() {
        return zoom;
    }

    /**
     * The timezone offset in minutes, or null when the server gave none.
     */
    public Integer getOffset() {
        return timezone_offset;
    }
}
