/*
 * Records one activity item and carries it through an Android Parcel: an action with its creation
 * date, any review, notice, photo or discussion it refers to, and the user behind it. Each related
 * object is written with writeValue, so any of them can be null and is restored as null.
 * date_created uses -1 for null.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

public class Event extends ApiModel {

    public String id;
    public String action;
    public Date date_created;
    public Review review;
    public Notice notice;
    public Photo photo;
    public Discussion discussion;
    public User user;
    public String collection_link;
    public String self_link;

    public Event() {
    }

    protected Event(Parcel in) {
        this.id = in.readString();
        this.action = in.readString();
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        // The four related objects are read in the order review, notice, photo, discussion, which
        // must match writeToParcel.
        this.review = (Review) in.readValue(Review.class.getClassLoader());
        this.notice = (Notice) in.readValue(Notice.class.getClassLoader());
        this.photo = (Photo) in.readValue(Photo.class.getClassLoader());
        this.discussion = (Discussion) in.readValue(Discussion.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.collection_link = in.readString();
        this.self_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.action);
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeValue(this.review);
        dest.writeValue(this.notice);
        dest.writeValue(this.photo);
        // Writing a Discussion also nests its comments list and official answer, so this one value
        // can take up a large share of the parcel.
        dest.writeValue(this.discussion);
        dest.writeValue(this.user);
        dest.writeString(this.collection_link);
        dest.writeString(this.self_link);
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
