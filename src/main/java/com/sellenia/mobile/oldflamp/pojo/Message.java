/*
 * Holds one message between a sender and a recipient, with their ids, types, User objects, a Meta
 * record, the text, per-side statuses and a creation date, and parcels it. Strings are written
 * directly, User and Meta go through writeValue and readValue, and the date travels as a long. The
 * Parcel constructor, reached through CREATOR, reads everything back in the exact order
 * writeToParcel writes it.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

public class Message extends ApiModel {

    public String id;
    public String sender_id;
    public String sender_type;
    public User sender;
    public String recipient_id;
    public String recipient_type;
    public String sender_image;
    public User recipient;
    public Meta meta;
    public String message;
    public String sender_status;
    public String recipient_status;
    public Date date_created;
    public String collection_link;
    public String self_link;

    public Message() {
    }

    protected Message(Parcel in) {
        id = in.readString();
        sender_id = in.readString();
        sender_type = in.readString();
        // readValue returns null where a null sender was written, so sender may be null after
        // reading.
        sender = (User) in.readValue(User.class.getClassLoader());
        recipient_id = in.readString();
        recipient_type = in.readString();
        sender_image = in.readString();
        recipient = (User) in.readValue(User.class.getClassLoader());
        meta = (Meta) in.readValue(Meta.class.getClassLoader());
        message = in.readString();
        sender_status = in.readString();
        recipient_status = in.readString();
        // The date arrives as epoch milliseconds, with -1 as the null sentinel. For example, 0
        // becomes a Date at the epoch, and -1 becomes null. A Date whose getTime() is exactly -1
        // therefore also reads back as null.
        long tmpDate_created = in.readLong();
        date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        collection_link = in.readString();
        self_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sender_id);
        dest.writeString(sender_type);
        dest.writeValue(sender);
        dest.writeString(recipient_id);
        dest.writeString(recipient_type);
        dest.writeString(sender_image);
        dest.writeValue(recipient);
        dest.writeValue(meta);
        dest.writeString(message);
        dest.writeString(sender_status);
        dest.writeString(recipient_status);
        // A null date is written as -1L, which the constructor turns back into null.
        dest.writeLong(date_created != null ? date_created.getTime() : -1L);
        dest.writeString(collection_link);
        dest.writeString(self_link);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
