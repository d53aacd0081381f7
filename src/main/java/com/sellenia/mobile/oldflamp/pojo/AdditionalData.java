/*
 * Holds four yes/no flags and round-trips them through a Parcel at one byte each. writeToParcel
 * and the Parcel constructor share a fixed order, and CREATOR is the entry Android uses to rebuild
 * the object.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Flags of the current user towards a review, photo, notice or cover.
 */
public class AdditionalData extends ApiModel {

    public boolean is_my;
    public boolean is_liked;
    public boolean is_subscribed_to_comments;
    public boolean is_shared;

    public AdditionalData() {
    }

    protected AdditionalData(Parcel in) {
        // Each byte reads as true when it is non-zero, so any value other than 0 becomes true, not
        // only the 1 that writeToParcel writes.
        this.is_my = in.readByte() != 0;
        this.is_liked = in.readByte() != 0;
        this.is_subscribed_to_comments = in.readByte() != 0;
        this.is_shared = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes a whole byte rather than a bit. Adding a flag means adding a byte here
        // and a matching read at the same position in the constructor.
        dest.writeByte((byte) (this.is_my ? 1 : 0));
        dest.writeByte((byte) (this.is_liked ? 1 : 0));
        dest.writeByte((byte) (this.is_subscribed_to_comments ? 1 : 0));
        dest.writeByte((byte) (this.is_shared ? 1 : 0));
    }

    public static final Parcelable.Creator<AdditionalData> CREATOR = new Parcelable.Creator<AdditionalData>() {
        @Override
        public AdditionalData createFromParcel(Parcel source) {
            return new AdditionalData(source);
        }

        @Override
        public AdditionalData[] newArray(int size) {
            return new AdditionalData[size];
        }
    };
}
