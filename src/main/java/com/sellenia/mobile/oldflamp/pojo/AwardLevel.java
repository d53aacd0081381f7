/*
 * Holds a level's position, count and label and round-trips them through a Parcel as an int
 * followed by two strings. writeToParcel shares this order with the Parcel constructor that
 * CREATOR calls.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * One level of a countable award: its position, the count it needs and its label.
 */
public class AwardLevel extends ApiModel {

    public int position;
    /**
     * Kept as a string, so it is written with writeString and read with readString, not as an int
     * like position.
     */
    public String count;
    public String label;

    public AwardLevel() {
    }

    protected AwardLevel(Parcel in) {
        this.position = in.readInt();
        this.count = in.readString();
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.count);
        dest.writeString(this.label);
    }

    public static final Parcelable.Creator<AwardLevel> CREATOR = new Parcelable.Creator<AwardLevel>() {
        @Override
        public AwardLevel createFromParcel(Parcel source) {
            return new AwardLevel(source);
        }

        @Override
        public AwardLevel[] newArray(int size) {
            return new AwardLevel[size];
        }
    };
}
