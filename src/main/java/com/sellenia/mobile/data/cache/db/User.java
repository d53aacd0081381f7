/*
 * Model for a cached user row holding counters, flags, profile strings, a numeric project id and a
 * Project reference; Subscription_Table stores and reads back only its id.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class User extends BaseModel {

    String id;

    int achievements_count;

    String alias;

    boolean is_banned;

    boolean is_deleted;

    int events;

    boolean is_friend;

    int likes_count;

    int photos_count;

    int followers_count;

    int followings_count;

    double reputation;

    int reviews_count;

    int notices_count;

    int private_discussions_count;

    int public_discussions_count;

    int sex;

    String url;

    String name;

    int project_id; //id of project

    String image; //image for user

    public Project project;
}
