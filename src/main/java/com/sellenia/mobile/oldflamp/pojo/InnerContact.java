/*
 * Holds one contact entry as five strings (type, label, comment, rawdata, value) and parcels them
 * in that fixed order. The Parcel constructor, reached through CREATOR, must read them in the same
 * sequence writeToParcel writes them. The @Override annotations show that ApiModel's hierarchy
 * declares these parcel methods.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public class InnerContact extends ApiModel {

    public String type;
    public String label;
    public String comment;
    public String rawdata;
    public String value;
    public InnerContact() {
    }

    /**
     * Swapping any two reads would silently exchange those fields' values.
     */
    protected InnerContact(Parcel in) {
        type = in.readString();
        label = in.readString();
        comment = in.readString();
        rawdata = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(label);
        dest.writeString(comment);
        dest.writeString(rawdata);
        dest.writeString(value);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<InnerContact> CREATOR = new Parcelable.Creator<InnerContact>() {
        @Override
        public InnerContact createFromParcel(Parcel in) {
            return new InnerContact(in);
        }

        @Override
        public InnerContact[] newArray(int size) {
            return new InnerContact[size];
        }
    };
}
