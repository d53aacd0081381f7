/*
 * Models a conversation between an owner and a contact, with names, images, the last message, a
 * message list and an unread count, and parcels it for Android. The constructor and writeToParcel
 * share a field order that differs from the declaration order. Owner id and type come before owner
 * name and image, contact name and image follow them, and unread_messages_count goes last, after
 * the messages list. Reordering one method without the other would shift every later value.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends ApiModel {

    public String contact_id;
    public String contact_type;
    public String contact_name;
    public String contact_image;
    public String owner_id;
    public String owner_name;
    public String owner_type;
    public String owner_image;
    public int last_message_id;
    public int unread_messages_count;
    public User owner;
    public User contact;
    public Message last_message;
    public List<Message> messages;

    public Dialog() {
    }

    protected Dialog(Parcel in) {
        this.contact_id = in.readString();
        this.contact_type = in.readString();
        // owner_id is read third, right after the contact's id and type, matching writeToParcel
        // rather than the field declarations.
        this.owner_id = in.readString();
        this.owner_type = in.readString();
        this.owner_name = in.readString();
        this.owner_image = in.readString();
        this.contact_name = in.readString();
        this.contact_image = in.readString();
        this.last_message_id = in.readInt();
        // owner and contact are both User values, each written with its class tag, so either may
        // be null independently.
        this.owner = (User) in.readValue(User.class.getClassLoader());
        this.contact = (User) in.readValue(User.class.getClassLoader());
        this.last_message = (Message) in.readValue(Message.class.getClassLoader());
        if (in.readByte() == 0x01) {
            this.messages = new ArrayList<Message>();
            in.readList(this.messages, Message.class.getClassLoader());
        } else {
            this.messages = null;
        }
        // This int is read after the optional messages list, so it only lines up if the presence
        // byte before the list was handled correctly.
        this.unread_messages_count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contact_id);
        dest.writeString(this.contact_type);
        dest.writeString(this.owner_id);
        dest.writeString(this.owner_type);
        dest.writeString(this.owner_name);
        dest.writeString(this.owner_image);
        dest.writeString(this.contact_name);
        dest.writeString(this.contact_image);
        dest.writeInt(this.last_message_id);
        dest.writeValue(this.owner);
        dest.writeValue(this.contact);
        dest.writeValue(this.last_message);
        if (this.messages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.messages);
        }
        dest.writeInt(this.unread_messages_count);
    }

    public static final Parcelable.Creator<Dialog> CREATOR = new Parcelable.Creator<Dialog>() {
        @Override
        public Dialog createFromParcel(Parcel source) {
            return new Dialog(source);
        }

        @Override
        public Dialog[] newArray(int size) {
            return new Dialog[size];
        }
    };
}
