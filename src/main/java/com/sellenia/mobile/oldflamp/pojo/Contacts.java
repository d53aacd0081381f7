/*
 * Wraps a list of contact groups and carries it through a Parcel. A leading byte marks whether the
 * list exists, so a null list and an empty one stay distinct.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

/**
 * Contacts of a filial, in groups.
 */
public class Contacts extends ApiModel {

    public ArrayList<GroupContacts> groups;

    public Contacts() {
    }

    protected Contacts(Parcel in) {
        // 0x01 means writeToParcel wrote a list. readList fills the new ArrayList, so a written
        // empty list returns as empty and a missing one returns as null.
        if (in.readByte() == 0x01) {
            this.groups = new ArrayList<GroupContacts>();
            in.readList(this.groups, GroupContacts.class.getClassLoader());
        } else {
            this.groups = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.groups == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.groups);
        }
    }

    public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel source) {
            return new Contacts(source);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };
}
