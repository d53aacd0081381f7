/*
 * Holds a rubric's id, name, alias and parent alias as strings and round-trips them through an
 * Android Parcel. writeToParcel writes the four strings in declaration order, and the protected
 * Parcel constructor, called by CREATOR, reads them in the same order. Null strings come back as
 * null.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public class Rubric extends ApiModel {

    public String               id;
    public String               name;
    public String               alias;
    public String               parent_alias;

    public Rubric() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.parent_alias);
    }

    protected Rubric(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.parent_alias = in.readString();
    }

    public static final Parcelable.Creator<Rubric> CREATOR = new Parcelable.Creator<Rubric>() {
        @Override
        public Rubric createFromParcel(Parcel source) {
            return new Rubric(source);
        }

        @Override
        public Rubric[] newArray(int size) {
            return new Rubric[size];
        }
    };
}
