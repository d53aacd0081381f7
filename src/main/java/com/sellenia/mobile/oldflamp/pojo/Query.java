/*
 * Describes a search either by text or by location, with a flag for nearby results, and can be
 * passed through an Android Parcel. Callers fill it through the setters and read it through the
 * getters. The Parcel constructor used by CREATOR restores the same four values.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Query implements Parcelable {

    public static int TEXT = 0;
    public static int LOCATION = 1;

    private int     mType;
    private String  mTextQuery;
    /**
     * Kept as an int, 1 for near and 0 otherwise, so that it can be written with writeInt.
     */
    private int     isNear = 0;
    private double[] mLocation;

    public Query() {

    }

    /**
     * Types outside the TEXT to LOCATION range are stored as -1. For example, setType(2) leaves
     * getType() returning -1.
     */
    public void setType(int type) {
        if (type > LOCATION || type < TEXT) {
            mType = -1;
        } else mType = type;
    }

    public void setText(String textQuery) {
        mTextQuery = textQuery;
    }

    public void setLocation(double[] location) {
        mLocation = location;
    }

    public int getType() {
        return mType;
    }

    public String getTextQuery() {
        return mTextQuery;
    }

    public double[] getLocation() {
        return mLocation;
    }

    public void setNearEnabled(boolean isEnable) {
        isNear = isEnable ? 1 : 0;
    }

    public boolean isNear() {
        return isNear == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is mType, isNear, mTextQuery, mLocation, and the Parcel constructor reads in that order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mType);
        parcel.writeInt(isNear);
        parcel.writeString(mTextQuery);
        parcel.writeDoubleArray(mLocation);
    }

    protected Query(Parcel in) {
        mType = in.readInt();
        isNear = in.readInt();
        mTextQuery = in.readString();
        // writeDoubleArray records a null array as null, so createDoubleArray returns null when no
        // location was set.
        mLocation = in.createDoubleArray();
    }

    public static final Parcelable.Creator<Query> CREATOR = new Parcelable.Creator<Query>() {
        @Override
        public Query createFromParcel(Parcel parcel) {
            return new Query(parcel);
        }

        @Override
        public Query[] newArray(int size) {
            return new Query[size];
        }
    };
}
