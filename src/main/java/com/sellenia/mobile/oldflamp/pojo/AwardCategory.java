/*
 * Holds id, title and description strings and copies them through a Parcel in that order. The
 * Parcel constructor, which CREATOR calls, reads them back.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Category of an award.
 */
public class AwardCategory extends ApiModel {

    public String id;
    public String title;
    public String description;

    public AwardCategory() {
    }

    /**
     * The three reads mirror the three writes in writeToParcel. All are strings, so adding a field
     * in only one of the two methods would shift values without raising any error.
     */
    protected AwardCategory(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator<AwardCategory> CREATOR = new Parcelable.Creator<AwardCategory>() {
        @Override
        public AwardCategory createFromParcel(Parcel source) {
            return new AwardCategory(source);
        }

        @Override
        public AwardCategory[] newArray(int size) {
            return new AwardCategory[size];
        }
    };
}
