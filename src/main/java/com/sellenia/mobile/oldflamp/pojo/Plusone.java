/*
 * Holds four string fields and moves them through an Android Parcel. writeToParcel writes type,
 * caption, value and register_bc_url in that order, and the protected Parcel constructor, reached
 * via CREATOR, reads them back in the same order.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Declared final, so the Parcel layout is fixed here and no subclass can add fields to it.
 */
public final class Plusone extends ApiModel {
    public String       type;
    public String       caption;
    public String       value;
    public String       register_bc_url;

    public Plusone() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.caption);
        dest.writeString(this.value);
        dest.writeString(this.register_bc_url);
    }

    protected Plusone(Parcel in) {
        this.type = in.readString();
        this.caption = in.readString();
        this.value = in.readString();
        this.register_bc_url = in.readString();
    }

    public static final Parcelable.Creator<Plusone> CREATOR = new Parcelable.Creator<Plusone>() {
        @Override
        public Plusone createFromParcel(Parcel source) {
            return new Plusone(source);
        }

        @Override
        public Plusone[] newArray(int size) {
            return new Plusone[size];
        }
    };
}
