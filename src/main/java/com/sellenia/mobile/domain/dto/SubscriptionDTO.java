/*
 * Links a user to a subscribed object through String ids, with a type string, a target string, a
 * creation date and an optional nested UserDTO. It does not extend BaseDTO. The accessors store
 * and return values unchanged, and unset fields stay null.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

/**
 * A subscription of the user to an object.
 */
public class SubscriptionDTO {

    private String id;
    /**
     * user_id and the nested user both describe the subscriber, but nothing here keeps them in
     * step, so either can be set alone.
     */
    private String user_id;
    private String object_id;
    private String subscription_type;
    /**
     * Free-text target with no check against subscription_type, so any combination is accepted.
     */
    private String target;
    private Date date_created;
    private UserDTO user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getSubscription_type() {
        return subscription_type;
    }

    public void setSubscription_type(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
