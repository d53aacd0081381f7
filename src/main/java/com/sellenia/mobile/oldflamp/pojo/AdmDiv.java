/*
 * Keeps the id, name and type of a division behind getters and setters, and serializes the three
 * strings to a Parcel in id, name, type order. The Parcel constructor reads that order back, and
 * CREATOR lets Android rebuild instances from a Parcel.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * An administrative division (district, area) a filial lies in. FilialFactory fills it through the
 * setters.
 */
public class AdmDiv extends ApiModel {

    private String id;
    private String name;
    private String type;

    public AdmDiv() {
    }

    /**
     * Any of the three strings may be null: Parcel.readString returns null where writeString was
     * given null, so a partly filled instance survives the round trip.
     */
    protected AdmDiv(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<AdmDiv> CREATOR = new Parcelable.Creator<AdmDiv>() {
        @Override
        public AdmDiv createFromParcel(Parcel source) {
            return new AdmDiv(source);
        }

        @Override
        public AdmDiv[] newArray(int size) {
            return new AdmDiv[size];
        }
    };
}
