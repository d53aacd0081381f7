/*
 * Holds one notification as strings plus a date and passes it through an Android Parcel.
 * writeToParcel writes the eleven fields in declaration order. The protected Parcel constructor,
 * used by CREATOR, reads them in the same order, so the two sequences must stay aligned.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

public class Notification extends ApiModel {

    public String       id;
    public String       status;
    public String       type;
    public String       source;
    public String       source_id;
    public String       image;
    public String       content;
    public String       content_id;
    public Date         date;
    public String       collection_link;
    public String       self_link;

    public Notification () {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.source);
        dest.writeString(this.source_id);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeString(this.content_id);
        // The date goes as epoch milliseconds, with -1 standing for null. For example, a null date
        // writes -1 and reads back as null, while 0 reads back as the epoch instant.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(this.collection_link);
        dest.writeString(this.self_link);
    }

    protected Notification(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.source = in.readString();
        this.source_id = in.readString();
        this.image = in.readString();
        this.content = in.readString();
        this.content_id = in.readString();
        long tmpDate = in.readLong();
        // Only exactly -1 maps to null; every other value becomes a Date.
        this.date = tmpDate != -1 ? new Date(tmpDate) : null;
        this.collection_link = in.readString();
        this.self_link = in.readString();
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
