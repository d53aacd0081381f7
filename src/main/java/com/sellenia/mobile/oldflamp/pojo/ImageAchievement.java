/*
 * Holds four image URL strings for an achievement, one per size, and parcels them as four strings.
 * The Parcel constructor reads them in the same order writeToParcel writes them: small, medium,
 * big, giant. The @Override annotations show that ApiModel's hierarchy declares the parcel
 * methods.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public class ImageAchievement extends ApiModel {

    public String small;
    public String medium;
    public String big;
    public String giant;

    public ImageAchievement() {
    }

    /**
     * Each string may be null. Parcel's string methods carry null through unchanged.
     */
    protected ImageAchievement(Parcel in) {
        small = in.readString();
        medium = in.readString();
        big = in.readString();
        giant = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(small);
        dest.writeString(medium);
        dest.writeString(big);
        dest.writeString(giant);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ImageAchievement> CREATOR = new Parcelable.Creator<ImageAchievement>() {
        @Override
        public ImageAchievement createFromParcel(Parcel in) {
            return new ImageAchievement(in);
        }

        @Override
        public ImageAchievement[] newArray(int size) {
            return new ImageAchievement[size];
        }
    };
}
