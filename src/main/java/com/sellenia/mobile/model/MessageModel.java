/*
 * Carries one chat message between a sender and a recipient, each given by an id, a type string
 * and an optional UserModel, plus the text, a status string for each side, a creation time and two
 * links. Messages sort by creation time. They can cross Android component boundaries as a Parcel:
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and CREATOR
 * connects the two for the framework. The optional nested MetaModel, describing an owner and a
 * contact, travels in the same parcel behind a presence flag.
 */
package com.sellenia.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MessageModel extends BaseModel implements Comparable<MessageModel>, Parcelable {

    private String id;
    private String sender_id;
    private String sender_type;
    private UserModel sender;
    private String sender_image;
    private String recipient_id;
    private String recipient_type;
    private UserModel recipient;
    private String message;
    private String sender_status;
    private String recipient_status;
    /**
     * Creation time; compareTo orders by it, and it is parceled as epoch milliseconds with -1
     * standing for null.
     */
    private Date date_created;
    private String collection_link;
    private String self_link;
    /**
     * Optional owner/contact block; it may stay null, and both parcel paths handle that through a
     * leading flag.
     */
    private MetaModel metaModel;

    public MessageModel() {}

    public String getSenderImage() {
        return sender_image;
    }

    public void setSenderImage(String sender_image) {
        this.sender_image = sender_image;
    }

    /**
     * Returns a fresh, empty MetaModel whose enclosing instance is this message, without attaching
     * it; pass it to setMetaModel to keep it.
     */
    public MetaModel getMetaInstance() {
        return new MetaModel();
    }

    public MetaModel getMetaModel() {
        return metaModel;
    }

    public void setMetaModel(MetaModel metaModel) {
        this.metaModel = metaModel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return sender_id;
    }

    public void setSenderId(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSenderType() {
        return sender_type;
    }

    public void setSenderType(String sender_type) {
        this.sender_type = sender_type;
    }

    public UserModel getSender() {
        return sender;
    }

    public void setSender(UserModel sender) {
        this.sender = sender;
    }

    public String getRecipientId() {
        return recipient_id;
    }

    public void setRecipientId(String recipient_id) {
        this.recipient_id = recipient_id;
    }

    public String getRecipientType() {
        return recipient_type;
    }

    public void setRecipientType(String recipient_type) {
        this.recipient_type = recipient_type;
    }

    public UserModel getRecipient() {
        return recipient;
    }

    public void setRecipient(UserModel recipient) {
        this.recipient = recipient;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderStatus() {
        return sender_status;
    }

    public void setSenderStatus(String sender_status) {
        this.sender_status = sender_status;
    }

    public String getRecipientStatus() {
        return recipient_status;
    }

    public void setRecipientStatus(String recipient_status) {
        this.recipient_status = recipient_status;
    }

    public Date getDateCreated() {
        return date_created;
    }

    public void setDateCreated(Date date_created) {
        this.date_created = date_created;
    }

    public String getCollectionLink() {
        return collection_link;
    }

    public void setCollectionLink(String collection_link) {
        this.collection_link = collection_link;
    }

    public String getSelfLink() {
        return self_link;
    }

    public void setSelfLink(String self_link) {
        this.self_link = self_link;
    }

    /**
     * Orders messages oldest first, so sorting a list puts them in chronological order, and two
     * messages from the same millisecond compare as 0. Both messages need a non-null date_created,
     * because the dates are compared directly.
     */
    @Override
    public int compareTo(MessageModel another) {
        return this.getDateCreated().compareTo(another.getDateCreated());
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the special content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the MessageModel(Parcel) constructor reads back one
     * for one. Changing a write here without the matching read there shifts every later value and
     * corrupts the restored object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sender_id);
        dest.writeString(this.sender_type);
        // writeValue tags the object with its type and also records null, so an absent sender
        // comes back as null.
        dest.writeValue(this.sender);
        dest.writeString(this.sender_image);
        dest.writeString(this.recipient_id);
        dest.writeString(this.recipient_type);
        dest.writeValue(this.recipient);
        dest.writeString(this.message);
        dest.writeString(this.sender_status);
        dest.writeString(this.recipient_status);
        // A Date goes out as epoch milliseconds: a date at 1000 ms is written as 1000, and null is
        // written as -1.
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeString(this.collection_link);
        dest.writeString(this.self_link);
        // Writes 1 or 0 so the reader knows whether the eleven MetaModel values follow; when
        // metaModel is null, nothing more is written for it.
        dest.writeInt(this.metaModel != null ? 1 : 0);
        if (this.metaModel != null) {
            dest.writeString(this.metaModel.owner_id);
            dest.writeString(this.metaModel.owner_type);
            dest.writeString(this.metaModel.owner_image);
            dest.writeString(this.metaModel.owner_name);
            dest.writeValue(this.metaModel.owner);
            dest.writeString(this.metaModel.contact_id);
            dest.writeString(this.metaModel.contact_type);
            dest.writeString(this.metaModel.contact_name);
            dest.writeString(this.metaModel.contact_image);
            dest.writeValue(this.metaModel.contact);
            dest.writeString(this.metaModel.owner_has_messages);
        }
    }

    /**
     * Rebuilds a message written by writeToParcel, reading in exactly the same order; CREATOR
     * calls it during unparceling.
     */
    public MessageModel(Parcel in) {
        this.id = in.readString();
        this.sender_id = in.readString();
        this.sender_type = in.readString();
        // readValue needs a class loader that can find UserModel in order to recreate the object.
        this.sender = (UserModel) in.readValue(UserModel.class.getClassLoader());
        this.sender_image = in.readString();
        this.recipient_id = in.readString();
        this.recipient_type = in.readString();
        this.recipient = (UserModel) in.readValue(UserModel.class.getClassLoader());
        this.message = in.readString();
        this.sender_status = in.readString();
        this.recipient_status = in.readString();
        long tmpDate_created = in.readLong();
        // Maps the -1 marker back to null; any other value becomes a Date at that many epoch
        // milliseconds.
        this.date_created = tmpDate_created == -1 ? null : new Date(tmpDate_created);
        this.collection_link = in.readString();
        this.self_link = in.readString();
        // A nonzero flag means the meta block was written, so a MetaModel is created and its
        // fields are read in write order; a zero flag leaves metaModel null.
        if (in.readInt() != 0) {
            this.metaModel = new MetaModel();
            this.metaModel.owner_id = in.readString();
            this.metaModel.owner_type = in.readString();
            this.metaModel.owner_image = in.readString();
            this.metaModel.owner_name = in.readString();
            this.metaModel.owner = (UserModel) in.readValue(UserModel.class.getClassLoader());
            this.metaModel.contact_id = in.readString();
            this.metaModel.contact_type = in.readString();
            this.metaModel.contact_name = in.readString();
            this.metaModel.contact_image = in.readString();
            this.metaModel.contact = (UserModel) in.readValue(UserModel.class.getClassLoader());
            this.metaModel.owner_has_messages = in.readString();
        }
    }

    /**
     * Does the same as getMetaInstance: it creates an unattached MetaModel bound to this message.
     */
    public MetaModel newMetaModel() {
        return new MetaModel();
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing MessageModel, as
     * getMetaInstance, newMetaModel and the Parcel constructor supply. The outer class writes and
     * reads these private fields directly when parceling. A field added here must therefore also
     * go into writeToParcel and the Parcel constructor, at the same position in both.
     */
    public class MetaModel {
        private String owner_id;
        private String owner_type;
        private String owner_image;
        private String owner_name;
        private UserModel owner;
        private String contact_id;
        private String contact_type;
        private String contact_name;
        private String contact_image;
        private UserModel contact;
        private String owner_has_messages;

        public UserModel getOwner() {
            return owner;
        }

        public void setOwner(UserModel owner) {
            this.owner = owner;
        }

        public UserModel getContact() {
            return contact;
        }

        public void setContact(UserModel contact) {
            this.contact = contact;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_type() {
            return owner_type;
        }

        public void setOwner_type(String owner_type) {
            this.owner_type = owner_type;
        }

        public String getOwner_image() {
            return owner_image;
        }

        public void setOwner_image(String owner_image) {
            this.owner_image = owner_image;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_type() {
            return contact_type;
        }

        public void setContact_type(String contact_type) {
            this.contact_type = contact_type;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_image() {
            return contact_image;
        }

        public void setContact_image(String contact_image) {
            this.contact_image = contact_image;
        }

        public String getOwner_has_messages() {
            return owner_has_messages;
        }

        public void setOwner_has_messages(String owner_has_messages) {
            this.owner_has_messages = owner_has_messages;
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild MessageModel
     * objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
