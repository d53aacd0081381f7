package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.sql.Date;

/**
 * A notification subscription of the user's settings. Subscription_Table maps each field to the
 * column of the same name, except user, which is stored as a user_id column.
 */
public class Subscription extends BaseModel {

    String id;

    String subscription_user_id;

    String object_id;

    /**
     * Which notifications; SettingsAdapter switches on it.
     */
    String subscription_type;

    /**
     * Where they go: "email" or "phone".
     */
    String target;

    Date date_created;

    User user;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String user_id) {
        this.subscription_user_id = user_id;
    }

    public void setObjectId(String object_id) {
        this.object_id = object_id;
    }

    public String getSubscriptionType() {
        return subscription_type;
    }

    public void setSubscriptionType(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setDateCreated(Date date_created) {
        this.date_created = date_created;
    }
}
