/*
 * Packs the eight strings of a chat's contact and owner sides into an Android Parcelable, so they
 * can travel in a Bundle. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor when the object
 * is rebuilt. Adding or moving a field means changing both lists in the same way; otherwise values
 * land in the wrong fields.
 */
package com.sellenia.mobile.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two sides of a chat to open: the contact the user writes to and the owner the user writes as
 * (the user or one of the user's business accounts). Travels to ChatFragment in its arguments.
 */
public class MessageRouterData implements Parcelable {

    private String contactId;
    private String contactName;
    private String contactImage;
    private String contactType;
    private String ownerId;
    private String ownerName;
    private String ownerImage;
    private String ownerType;

    /**
     * Empty constructor for building the object with setters. Every field starts as null.
     */
    public MessageRouterData() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Parcel.writeString and
     * readString carry null values, so null fields survive the round trip as null.
     */
    protected MessageRouterData(Parcel in) {
        contactId = in.readString();
        contactName = in.readString();
        contactImage = in.readString();
        contactType = in.readString();
        ownerId = in.readString();
        ownerName = in.readString();
        ownerImage = in.readString();
        ownerType = in.readString();
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactImage() {
        return contactImage;
    }

    public void setContactImage(String contactImage) {
        this.contactImage = contactImage;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerImage() {
        return ownerImage;
    }

    public void setOwnerImage(String ownerImage) {
        this.ownerImage = ownerImage;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors. Only strings are written, so none
        // can appear.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(contactName);
        dest.writeString(contactImage);
        dest.writeString(contactType);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(ownerImage);
        dest.writeString(ownerType);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the object. newArray
     * only allocates an array of the given size, filled with nulls.
     */
    public static final Creator<MessageRouterData> CREATOR = new Creator<MessageRouterData>() {
        @Override
        public MessageRouterData createFromParcel(Parcel in) {
            return new MessageRouterData(in);
        }

        @Override
        public MessageRouterData[] newArray(int size) {
            return new MessageRouterData[size];
        }
    };
}
