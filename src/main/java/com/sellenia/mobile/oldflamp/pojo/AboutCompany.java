/*
 * Parcelable form of the about-company text. writeToParcel writes the single string, the Parcel
 * constructor reads it back, and CREATOR lets Android rebuild instances.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Text of the "about company" block of a filial (JSON "about_company").
 */
public class AboutCompany extends ApiModel {

    public String text;

    public AboutCompany() {
    }

    protected AboutCompany(Parcel in) {
        // Reading must mirror writeToParcel exactly, so any field added later has to be written
        // and read at the same position on both sides.
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<AboutCompany> CREATOR = new Parcelable.Creator<AboutCompany>() {
        @Override
        public AboutCompany createFromParcel(Parcel source) {
            return new AboutCompany(source);
        }

        @Override
        public AboutCompany[] newArray(int size) {
            return new AboutCompany[size];
        }
    };
}
