/*
 * Carries one notice with its author, place, project, attached photo and comments, and converts it
 * to and from an Android Parcel. writeToParcel and the protected Parcel constructor walk the
 * fields in the same order, and CREATOR calls that constructor. Any field added must sit at the
 * same spot in both. Dates go as epoch milliseconds, nested objects go through
 * writeValue/readValue, and the comments list sits behind a presence byte.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

public class Notice extends ApiModel {

    public String               filial_id;
    public String               user_id;
    public String               text;
    public Date                 date_created;
    public int                  comments_count;
    public int                  likes_score;
    public int                  project_id;
    public String               source;
    public Project              project;
    public AdditionalData       additional_data;
    public Filial               filial;
    public User                 user;
    public Photo                photo;
    public ArrayList<Comment>   comments;
    public String               url;
    public String               id;

    public Notice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filial_id);
        dest.writeString(this.user_id);
        dest.writeString(this.text);
        // A null date is written as -1 and the reader maps -1 back to null, so an instant of
        // exactly -1 ms cannot be told apart from a missing date.
        dest.writeLong(date_created != null ? date_created.getTime() : -1);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.likes_score);
        dest.writeInt(this.project_id);
        dest.writeString(this.source);
        // writeValue accepts null, so each nested object may be absent. The reader casts what
        // readValue returns to the expected type, so the types here and in the constructor must
        // match position for position.
        dest.writeValue(this.project);
        dest.writeValue(this.additional_data);
        dest.writeValue(this.filial);
        dest.writeValue(this.user);
        dest.writeValue(this.photo);
        // Presence flag: 0 for null, or 1 followed by the list. This lets the reader tell a null
        // list from an empty one.
        if (comments == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(comments);
        }
        dest.writeString(this.url);
        dest.writeString(this.id);
    }

    protected Notice(Parcel in) {
        this.filial_id = in.readString();
        this.user_id = in.readString();
        this.text = in.readString();
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        this.comments_count = in.readInt();
        this.likes_score = in.readInt();
        this.project_id = in.readInt();
        this.source = in.readString();
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        this.additional_data = (AdditionalData) in.readValue(AdditionalData.class.getClassLoader());
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.photo = (Photo) in.readValue(Photo.class.getClassLoader());
        if (in.readByte() == 1) { //True
            comments = new ArrayList<>();
            // Comment's class loader is handed to readList so that the list elements can be
            // rebuilt.
            in.readList(comments, Comment.class.getClassLoader());
        } else { //False
            comments = null;
        }
        this.url = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
