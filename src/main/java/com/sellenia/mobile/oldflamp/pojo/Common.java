/*
 * Holds the status fields of a server answer and moves them through a Parcel: an int code first,
 * then five strings. writeToParcel writes this order, the Parcel constructor reads it, and CREATOR
 * rebuilds the object from the Parcel.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Status block every server answer carries at its root. linkReview holds the JSON key "review";
 * requestUrl is set by ParseController.
 */
public class Common extends ApiModel {

    public int code;
    public String status;
    /**
     * error_code is a string while code is an int, and both are copied unchanged.
     */
    public String error_code;
    public String message;
    public String linkReview;
    public String requestUrl;

    public Common() {
    }

    protected Common(Parcel in) {
        this.code = in.readInt();
        this.status = in.readString();
        this.error_code = in.readString();
        this.message = in.readString();
        this.linkReview = in.readString();
        // requestUrl is parceled along with the answer fields, so a rebuilt instance keeps the URL
        // that was set on it before writing.
        this.requestUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.status);
        dest.writeString(this.error_code);
        dest.writeString(this.message);
        dest.writeString(this.linkReview);
        dest.writeString(this.requestUrl);
    }

    public static final Parcelable.Creator<Common> CREATOR = new Parcelable.Creator<Common>() {
        @Override
        public Common createFromParcel(Parcel source) {
            return new Common(source);
        }

        @Override
        public Common[] newArray(int size) {
            return new Common[size];
        }
    };
}
