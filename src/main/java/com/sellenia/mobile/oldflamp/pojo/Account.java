/*
 * Linked account as public fields that can cross a Parcel. writeToParcel writes five strings and
 * then the nested user, and the Parcel constructor reads them back in the same order. CREATOR is
 * the entry point Android uses to rebuild one.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * A social network account linked to a user profile.
 */
public class Account extends ApiModel {

    public String id;
    public String provider;
    public String name;
    public String user_id;
    public String social_network_id;
    public User user;

    public Account() {
    }

    protected Account(Parcel in) {
        this.id = in.readString();
        this.provider = in.readString();
        this.name = in.readString();
        this.user_id = in.readString();
        this.social_network_id = in.readString();
        // readValue and writeValue carry a type tag and allow null, so an account without a user
        // survives the round trip. User's class loader is passed so the nested object's class can
        // be found.
        this.user = (User) in.readValue(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.provider);
        dest.writeString(this.name);
        dest.writeString(this.user_id);
        dest.writeString(this.social_network_id);
        dest.writeValue(this.user);
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
