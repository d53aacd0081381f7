/*
 * Pairs a date string with a rating and copies both through a Parcel, string first and then
 * double. Read-only getters expose the two values.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Rating of a filial on a date.
 */
public class RatingHistory extends ApiModel {

    public String date;
    public double rating;

    public RatingHistory() {
    }

    protected RatingHistory(Parcel in) {
        // The date stays a string through parceling and is not parsed here, so whatever text was
        // set comes back unchanged.
        this.date = in.readString();
        this.rating = in.readDouble();
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored double as is, without rounding.
     */
    public double getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeDouble(this.rating);
    }

    public static final Parcelable.Creator<RatingHistory> CREATOR = new Parcelable.Creator<RatingHistory>() {
        @Override
        public RatingHistory createFromParcel(Parcel source) {
            return new RatingHistory(source);
        }

        @Override
        public RatingHistory[] newArray(int size) {
            return new RatingHistory[size];
        }
    };
}
