/*
 * Carries a counter's name and value between Android components through a Parcel: writeToParcel
 * writes the name and then the value, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * A named counter shown on a filial or a user (JSON "additional_counters").
 */
public class AdditionalCounter extends ApiModel {

    public String name;
    public int value;

    public AdditionalCounter() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping the two reads
     * would misread the stream.
     */
    protected AdditionalCounter(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.value);
    }

    public static final Parcelable.Creator<AdditionalCounter> CREATOR = new Parcelable.Creator<AdditionalCounter>() {
        @Override
        public AdditionalCounter createFromParcel(Parcel source) {
            return new AdditionalCounter(source);
        }

        @Override
        public AdditionalCounter[] newArray(int size) {
            return new AdditionalCounter[size];
        }
    };
}
