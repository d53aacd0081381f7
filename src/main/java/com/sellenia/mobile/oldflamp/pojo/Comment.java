/*
 * Represents a comment with its author, parent, business account and per-user flags, and moves it
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. Strings, dates, numbers and flags are written inline. Nested models go through
 * writeValue, which tags each value with its class so readValue can rebuild it or return null. A
 * parent Comment is parceled by this same code, so each ancestor in the chain is nested inside its
 * child's data. commented_object is left out of both methods.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

public final class Comment extends ApiModel {

    public String id;
    public String text;
    public Date date_created;
    public int parent_id;
    public double likes_score;
    public boolean is_hidden;
    public boolean is_draft;
    public int replies_count;
    public boolean is_official_answer;
    public String user_id;
    public String business_account_id;
    public CommentAdditionalData additional_data;
    public Comment parent;
    public User user;
    public BusinessAccount business_account;
    public int level;
    public String commented_object_type;
    public String commented_object_id;
    public boolean is_best;
    // Not written to the parcel
    public ApiModel commented_object;
    public String self_link;

    public Comment() {
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        // Dates are stored as epoch milliseconds with -1 standing for null, so a missing
        // date_created reads back as null rather than as the epoch.
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        this.parent_id = in.readInt();
        this.likes_score = in.readDouble();
        this.is_hidden = in.readByte() != 0;
        this.is_draft = in.readByte() != 0;
        this.replies_count = in.readInt();
        this.is_official_answer = in.readByte() != 0;
        this.user_id = in.readString();
        this.business_account_id = in.readString();
        this.additional_data = (CommentAdditionalData) in.readValue(CommentAdditionalData.class.getClassLoader());
        // Reading the parent re-enters this constructor through CREATOR for each ancestor,
        // mirroring the nested write.
        this.parent = (Comment) in.readValue(Comment.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.business_account = (BusinessAccount) in.readValue(BusinessAccount.class.getClassLoader());
        this.level = in.readInt();
        this.commented_object_type = in.readString();
        this.commented_object_id = in.readString();
        this.is_best = in.readByte() != 0;
        this.self_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeInt(this.parent_id);
        dest.writeDouble(this.likes_score);
        dest.writeByte((byte) (this.is_hidden ? 1 : 0));
        dest.writeByte((byte) (this.is_draft ? 1 : 0));
        dest.writeInt(this.replies_count);
        dest.writeByte((byte) (this.is_official_answer ? 1 : 0));
        dest.writeString(this.user_id);
        dest.writeString(this.business_account_id);
        dest.writeValue(this.additional_data);
        // Writing the parent calls this method on it in turn, so the parcel grows with the depth
        // of the parent chain.
        dest.writeValue(this.parent);
        dest.writeValue(this.user);
        dest.writeValue(this.business_account);
        dest.writeInt(this.level);
        dest.writeString(this.commented_object_type);
        dest.writeString(this.commented_object_id);
        dest.writeByte((byte) (this.is_best ? 1 : 0));
        // self_link is the last value both here and in the constructor; a new field must be added
        // at the same position in both methods.
        dest.writeString(this.self_link);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
