/*
 * Holds a named group of InnerContact entries and parcels it as the name followed by an optional
 * list. A presence byte precedes the list: 0x00 means null, 0x01 means list data follows. This
 * lets an empty list come back empty rather than null. The Parcel constructor, reached through
 * CREATOR, reads back exactly what writeToParcel writes.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

public class GroupContacts extends ApiModel implements Parcelable {

    public String name;
    public ArrayList<InnerContact> contacts;
    public GroupContacts() {
    }

    protected GroupContacts(Parcel in) {
        name = in.readString();
        // Only the byte 0x01 triggers reading list data. Any other value leaves contacts null.
        if (in.readByte() == 0x01) {
            contacts = new ArrayList<InnerContact>();
            in.readList(contacts, InnerContact.class.getClassLoader());
        } else {
            contacts = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        if (contacts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each InnerContact is written as a Parcel value.
            dest.writeList(contacts);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<GroupContacts> CREATOR = new Parcelable.Creator<GroupContacts>() {
        @Override
        public GroupContacts createFromParcel(Parcel in) {
            return new GroupContacts(in);
        }

        @Override
        public GroupContacts[] newArray(int size) {
            return new GroupContacts[size];
        }
    };
}
