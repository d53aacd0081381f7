/*
 * Holds a map point: filial and building ids, latitude and longitude, and the joined list of
 * filial ids. It passes them through a Parcel as two strings, two doubles and a string, in the
 * order the Parcel constructor reads back through CREATOR.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * A map point of a filial. filialIDs lists, as "[id,id]", every filial at the same point.
 */
public class Marker extends ApiModel {

    public String filial_id;
    public String building_id;
    public double lat;
    public double lon;
    public String filialIDs;

    public Marker() {
    }

    protected Marker(Parcel in) {
        this.filial_id = in.readString();
        this.building_id = in.readString();
        // The coordinates keep full double precision through the Parcel, since writeDouble and
        // readDouble store eight bytes each.
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.filialIDs = in.readString();
    }

    /**
     * This is the only setter; the other fields are assigned directly.
     */
    public void setFilialIDs(String filialIDs) {
        this.filialIDs = filialIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filial_id);
        dest.writeString(this.building_id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.filialIDs);
    }

    public static final Parcelable.Creator<Marker> CREATOR = new Parcelable.Creator<Marker>() {
        @Override
        public Marker createFromParcel(Parcel source) {
            return new Marker(source);
        }

        @Override
        public Marker[] newArray(int size) {
            return new Marker[size];
        }
    };
}
