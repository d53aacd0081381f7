/*
 * Holds extra per-record data: subscription and favourite flags, two review counts, distance, a
 * string and an azimuth. It parcels them as a flat sequence of bytes, ints, one string and one
 * double. The Parcel constructor, reached through CREATOR, must read them in the same order
 * writeToParcel writes them. Booleans travel as 1 or 0, and any nonzero byte reads back as true.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public final class FilialAdditionalData extends ApiModel {
    public boolean is_subscribed;
    public int my_reviews_count;
    public int followings_reviews_count;
    public int distance;
    public boolean is_favorite;
    public boolean is_bac;
    public String prospective_bac_by;
    public double azimuth;

    public FilialAdditionalData(){}

    /**
     * Mirrors writeToParcel item for item. A missing or extra read shifts every later field.
     */
    protected FilialAdditionalData(Parcel in) {
        is_subscribed = in.readByte() != 0;
        my_reviews_count = in.readInt();
        followings_reviews_count = in.readInt();
        distance = in.readInt();
        is_favorite = in.readByte() != 0;
        is_bac = in.readByte() != 0;
        prospective_bac_by = in.readString();
        azimuth = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_subscribed ? 1 : 0));
        dest.writeInt(my_reviews_count);
        dest.writeInt(followings_reviews_count);
        dest.writeInt(distance);
        dest.writeByte((byte) (is_favorite ? 1 : 0));
        dest.writeByte((byte) (is_bac ? 1 : 0));
        dest.writeString(prospective_bac_by);
        dest.writeDouble(azimuth);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FilialAdditionalData> CREATOR = new Parcelable.Creator<FilialAdditionalData>() {
        @Override
        public FilialAdditionalData createFromParcel(Parcel in) {
            return new FilialAdditionalData(in);
        }

        @Override
        public FilialAdditionalData[] newArray(int size) {
            return new FilialAdditionalData[size];
        }
    };
}
