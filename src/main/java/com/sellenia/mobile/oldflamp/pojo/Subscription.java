/*
 * Holds a subscription's ids, type, target, creation date and nested User, and carries them
 * through a Parcel: five strings, the date as milliseconds with -1 for null, then the User by
 * writeValue. The Parcel constructor reads that order, and CREATOR rebuilds the object.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

/**
 * A subscription of the user to an object (filial, user, ...).
 */
public class Subscription extends ApiModel {

    public String id;
    public String user_id;
    public String object_id;
    public String subscription_type;
    public String target;
    public Date date_created;
    public User user;

    public Subscription() {
    }

    protected Subscription(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.object_id = in.readString();
        this.subscription_type = in.readString();
        this.target = in.readString();
        // -1 marks no date. Other values, for example 0, become a Date at that many milliseconds
        // after the epoch.
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        // The User is rebuilt in full with its own class loader, so parceling a subscription also
        // parcels that user's nested lists.
        this.user = (User) in.readValue(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.object_id);
        dest.writeString(this.subscription_type);
        dest.writeString(this.target);
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeValue(this.user);
    }

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
