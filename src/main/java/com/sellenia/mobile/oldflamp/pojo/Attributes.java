/*
 * Stores one tag and name pair and copies it through a Parcel, tag first and then name, with
 * CREATOR rebuilding it on the receiving side.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * One attribute of a filial attribute group: its display name and tag.
 */
public class Attributes extends ApiModel {

    public String tag;
    public String name;

    public Attributes() {
    }

    protected Attributes(Parcel in) {
        // Must read tag before name to mirror writeToParcel. Both values are strings, so a swapped
        // order would not fail but would silently exchange them.
        this.tag = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel source) {
            return new Attributes(source);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };
}
