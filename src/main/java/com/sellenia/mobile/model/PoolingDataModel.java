/*
 * Carries one event named by a type string, such as a new message, an unread counter, a
 * confirmation or a logout. setType stores the raw string and also derives a numeric poolingType,
 * which callers read to choose how to handle the event. The other fields hold the message, the
 * count and the contact or owner ids the event uses. The object is Parcelable, writing and reading
 * its fields in the same order.
 */
package com.sellenia.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.util.Logger;

public class PoolingDataModel extends BaseModel implements Parcelable {

    private String type;
    private MessageModel message;
    private int count;
    private int contact_id;
    private String contact_type;
    private int owner_id;
    private String owner_type;

    public PoolingDataModel() {}

    /**
     * The numeric form of type, assigned only by setType and the Parcel constructor; it is 0 until
     * a known type is set.
     */
    private int poolingType;

    public void setType(String type) {
        this.type = type;
        // type must be non-null, because a switch on a null String throws NullPointerException.
        // The codes do not follow case order: "messages_unread_count" gives 5 and
        // "messages_unread_count_for_contact" gives 4.
        switch (type) {
            case "messages_new_message":
                poolingType = 1;
                break;
            case "messages_unread_count_user":
                poolingType = 2;
                break;
            case "messages_unread_count_bac":
                poolingType = 3;
                break;
            case "messages_unread_count":
                poolingType = 5;
                break;
            case "messages_confirmation":
                poolingType = 6;
                break;
            case "messages_unread_count_for_contact":
                poolingType = 4;
                break;
            case "logout":
                poolingType = 7;
                break;
            // An unknown type is logged as an error and leaves poolingType at its previous value,
            // so type and the code can then disagree.
            default:
                Logger.e(PoolingDataModel.class.getSimpleName(), type + " is unsupported type !");
        }
    }

    public MessageModel getMessage() {
        return message;
    }

    public void setMessage(MessageModel message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getContactId() {
        return contact_id;
    }

    public void setContactId(int contact_id) {
        this.contact_id = contact_id;
    }

    public String getContactType() {
        return contact_type;
    }

    public void setContactType(String contact_type) {
        this.contact_type = contact_type;
    }

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwnerType() {
        return owner_type;
    }

    public void setOwnerType(String owner_type) {
        this.owner_type = owner_type;
    }

    public int getPoolingType() {
        return poolingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them. poolingType is written as
        // stored rather than derived again from type.
        dest.writeString(this.type);
        dest.writeValue(this.message);
        dest.writeInt(this.count);
        dest.writeInt(this.contact_id);
        dest.writeString(this.contact_type);
        dest.writeInt(this.owner_id);
        dest.writeString(this.owner_type);
        dest.writeInt(this.poolingType);
    }

    public PoolingDataModel(Parcel in) {
        this.type = in.readString();
        this.message = (MessageModel) in.readValue(MessageModel.class.getClassLoader());
        this.count = in.readInt();
        this.contact_id = in.readInt();
        this.contact_type = in.readString();
        this.owner_id = in.readInt();
        this.owner_type = in.readString();
        // The constructor assigns type and poolingType directly instead of calling setType, so no
        // mapping or logging runs on restore.
        this.poolingType = in.readInt();
    }

    public static final Parcelable.Creator<PoolingDataModel> CREATOR = new Parcelable.Creator<PoolingDataModel>() {
        @Override
        public PoolingDataModel createFromParcel(Parcel source) {
            return new PoolingDataModel(source);
        }

        @Override
        public PoolingDataModel[] newArray(int size) {
            return new PoolingDataModel[size];
        }
    };
}
