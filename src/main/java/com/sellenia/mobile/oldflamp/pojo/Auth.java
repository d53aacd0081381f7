/*
 * Holds the fields of a token answer and passes them through a Parcel. writeToParcel and the
 * Parcel constructor use one fixed order of seven mixed string, long and int values, and CREATOR
 * connects the constructor to Android's unparceling.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Token answer of the authorization endpoint.
 */
public class Auth extends ApiModel {

    public String access_token;
    public long expires_in;
    public String token_type;
    public String refresh_token;
    public int user_id;
    public int client_id;
    public String user;

    public Auth() {
    }

    /**
     * The read types must match the writes position by position. expires_in is a long (eight
     * bytes) while user_id and client_id are ints, so reading one at the wrong width shifts every
     * later field.
     */
    protected Auth(Parcel in) {
        this.access_token = in.readString();
        this.expires_in = in.readLong();
        this.token_type = in.readString();
        this.refresh_token = in.readString();
        this.user_id = in.readInt();
        this.client_id = in.readInt();
        this.user = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeLong(this.expires_in);
        dest.writeString(this.token_type);
        dest.writeString(this.refresh_token);
        dest.writeInt(this.user_id);
        dest.writeInt(this.client_id);
        dest.writeString(this.user);
    }

    public static final Parcelable.Creator<Auth> CREATOR = new Parcelable.Creator<Auth>() {
        @Override
        public Auth createFromParcel(Parcel source) {
            return new Auth(source);
        }

        @Override
        public Auth[] newArray(int size) {
            return new Auth[size];
        }
    };
}
