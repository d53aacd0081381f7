/*
 * Holds a favorite's id, type, nested Filial and creation date and copies them through a Parcel.
 * The Filial is written with writeValue and the date as a long of milliseconds, with -1 standing
 * for no date; CREATOR rebuilds the object.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

/**
 * A filial the user added to favorites.
 */
public class Favorite extends ApiModel {

    public String id;
    public String type;
    public Filial filial;
    public Date date_created;

    public Favorite() {
    }

    protected Favorite(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        // -1 is the null marker that writeToParcel writes. Any other value, for example 0, becomes
        // a Date at that many milliseconds since the epoch.
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeValue(this.filial);
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
    }

    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
