/*
 * Carries one photo record with its links to a project, review, notice, place, user and business
 * account, and serializes it to an Android Parcel. writeToParcel emits the fields in a fixed
 * sequence, and the protected Parcel constructor, called from CREATOR, consumes them in exactly
 * that sequence. Moving or adding a field on one side only shifts every later read. Nested objects
 * go through writeValue, so writing a Photo also writes its Notice, which in turn writes its own
 * Photo if one is set.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

public class Photo extends ApiModel {

    public String               filial_id;
    public String               user_id;
    public String               image;
    public String               comment;
    public Date                 date_created;
    public int                  comments_count;
    public int                  likes_score;
    public int                  project_id;
    public String               source;
    public Project              project;
    public Review               review;
    public Notice               notice;
    public Filial               filial;
    public User                 user;
    public AdditionalData       additional_data;
    public ArrayList<Comment>   comments;
    public String               url;
    public String               business_account_id;
    public BusinessAccount      business_account;
    public boolean              is_temp;
    public String               id;

    public Photo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filial_id);
        dest.writeString(this.user_id);
        dest.writeString(this.image);
        dest.writeString(this.comment);
        // -1 is the null marker for date_created. The constructor turns -1 back into null and any
        // other value into a Date.
        dest.writeLong(date_created != null ? date_created.getTime() : -1);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.likes_score);
        dest.writeInt(this.project_id);
        dest.writeString(this.source);
        // Each writeValue here has a matching cast readValue in the constructor, in the same
        // position. Null nested objects come back as null.
        dest.writeValue(this.project);
        dest.writeValue(this.review);
        dest.writeValue(this.notice);
        dest.writeValue(this.filial);
        dest.writeValue(this.user);
        dest.writeValue(this.additional_data);
        // The flag byte lets the reader choose between null and reading a list. An empty list
        // keeps flag 1 and is restored as an empty list.
        if (comments == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(comments);
        }
        dest.writeString(this.url);
        dest.writeString(this.business_account_id);
        // business_account is written after the comments block, url and business_account_id, not
        // with the other nested objects, and the constructor reads it at that same point.
        dest.writeValue(this.business_account);
        dest.writeByte(this.is_temp ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
    }

    protected Photo(Parcel in) {
        this.filial_id = in.readString();
        this.user_id = in.readString();
        this.image = in.readString();
        this.comment = in.readString();
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        this.comments_count = in.readInt();
        this.likes_score = in.readInt();
        this.project_id = in.readInt();
        this.source = in.readString();
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        this.review = (Review) in.readValue(Review.class.getClassLoader());
        this.notice = (Notice) in.readValue(Notice.class.getClassLoader());
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.additional_data = (AdditionalData) in.readValue(AdditionalData.class.getClassLoader());
        if (in.readByte() == 1) { //True
            comments = new ArrayList<>();
            in.readList(comments, Comment.class.getClassLoader());
        } else { //False
            comments = null;
        }
        this.url = in.readString();
        this.business_account_id = in.readString();
        this.business_account = (BusinessAccount) in.readValue(BusinessAccount.class.getClassLoader());
        // Any nonzero byte is read as true.
        this.is_temp = in.readByte() != 0;
        this.id = in.readString();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
