/*
 * Describes a cover image together with its author, place, project, related review or notice,
 * comments and business account, and converts it to and from an Android Parcel. writeToParcel and
 * the Parcel constructor go through all twenty-five fields in the declaration order, so the two
 * must be changed together. Nested models go through writeValue and readValue, the comments list
 * gets a presence byte, and date_created uses -1 for null. CREATOR is the entry point Android uses
 * to run the constructor.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * ApiModel for cover object
 */
public class Cover extends ApiModel implements Parcelable {

    public String filial_id;
    public String user_id;
    public String image;
    public String comment;
    public Date date_created;
    public int comments_count;
    /**
     * Here likes_score is an int and travels with writeInt, unlike Comment, where it is a double.
     */
    public int likes_score;
    public int project_id;
    public String source;
    public Project project;
    public Review review;
    public String review_id;
    public Notice notice;
    public String notice_id;
    public Filial filial;
    public User user;
    public AdditionalData additional_data;
    public ArrayList<Comment> comments;
    public String url;
    public String business_account_id;
    public BusinessAccount business_account;
    public boolean is_temp;
    public boolean is_cover;
    public String id;
    public String self_link;

    public Cover() {
    }

    protected Cover(Parcel in) {
        this.filial_id = in.readString();
        this.user_id = in.readString();
        this.image = in.readString();
        this.comment = in.readString();
        // A date 1000 ms after the epoch is written as 1000 and rebuilt as new Date(1000); null is
        // written as -1 and rebuilt as null.
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        this.comments_count = in.readInt();
        this.likes_score = in.readInt();
        this.project_id = in.readInt();
        this.source = in.readString();
        // readValue needs a class loader that can find the nested model class, so each call passes
        // the loader of the type it casts to.
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        this.review = (Review) in.readValue(Review.class.getClassLoader());
        this.review_id = in.readString();
        this.notice = (Notice) in.readValue(Notice.class.getClassLoader());
        this.notice_id = in.readString();
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.additional_data = (AdditionalData) in.readValue(AdditionalData.class.getClassLoader());
        // comments is read only when the writer put 0x01 before it; otherwise no list data follows
        // and the field stays null.
        if (in.readByte() == 0x01) {
            this.comments = new ArrayList<Comment>();
            in.readList(this.comments, Comment.class.getClassLoader());
        } else {
            this.comments = null;
        }
        this.url = in.readString();
        this.business_account_id = in.readString();
        this.business_account = (BusinessAccount) in.readValue(BusinessAccount.class.getClassLoader());
        this.is_temp = in.readByte() != 0;
        this.is_cover = in.readByte() != 0;
        this.id = in.readString();
        this.self_link = in.readString();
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
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.likes_score);
        dest.writeInt(this.project_id);
        dest.writeString(this.source);
        dest.writeValue(this.project);
        dest.writeValue(this.review);
        dest.writeString(this.review_id);
        dest.writeValue(this.notice);
        dest.writeString(this.notice_id);
        dest.writeValue(this.filial);
        dest.writeValue(this.user);
        dest.writeValue(this.additional_data);
        if (this.comments == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each Comment with writeValue, so every comment in the list brings
            // its own nested user, parent and additional data.
            dest.writeList(this.comments);
        }
        dest.writeString(this.url);
        dest.writeString(this.business_account_id);
        dest.writeValue(this.business_account);
        dest.writeByte((byte) (this.is_temp ? 1 : 0));
        dest.writeByte((byte) (this.is_cover ? 1 : 0));
        dest.writeString(this.id);
        dest.writeString(this.self_link);
    }

    public static final Parcelable.Creator<Cover> CREATOR = new Parcelable.Creator<Cover>() {
        @Override
        public Cover createFromParcel(Parcel source) {
            return new Cover(source);
        }

        @Override
        public Cover[] newArray(int size) {
            return new Cover[size];
        }
    };
}
