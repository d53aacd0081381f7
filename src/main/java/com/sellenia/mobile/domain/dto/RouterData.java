/*
 * Packs a set of public fields (an id, search text, several int codes, a rating and a user name)
 * into a Parcelable so they can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. CREATOR lets the platform rebuild
 * instances from a Parcel.
 */
package com.sellenia.mobile.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class RouterData implements Parcelable {
    public String id;
    public String searchText;
    public String metarubrickAlias;
    public String userName;
    public int typeAbuse;
    /**
     * Starts at -1 only through the no-argument constructor; an instance read from a Parcel takes
     * whatever value was written.
     */
    public int scrollToComment = -1;
    public int type;
    public int action;
    public double userRating;
    public int isFilialList;

    public RouterData() {
    }

    protected RouterData(Parcel in) {
        id = in.readString();
        searchText = in.readString();
        metarubrickAlias = in.readString();
        typeAbuse = in.readInt();
        scrollToComment = in.readInt();
        type = in.readInt();
        action = in.readInt();
        userRating = in.readDouble();
        // userName is read after userRating rather than beside the other strings, matching its
        // place in writeToParcel; a string written as null reads back as null.
        userName = in.readString();
        isFilialList = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor
        dest.writeString(id);
        dest.writeString(searchText);
        dest.writeString(metarubrickAlias);
        dest.writeInt(typeAbuse);
        dest.writeInt(scrollToComment);
        dest.writeInt(type);
        dest.writeInt(action);
        dest.writeDouble(userRating);
        dest.writeString(userName);
        dest.writeInt(isFilialList);
    }

    public static final Creator<RouterData> CREATOR = new Creator<RouterData>() {
        @Override
        public RouterData createFromParcel(Parcel in) {
            return new RouterData(in);
        }

        @Override
        public RouterData[] newArray(int size) {
            return new RouterData[size];
        }
    };
}
