/*
 * Holds one review with its place, project, author, official answer, photos and comments, and
 * converts it to and from an Android Parcel. writeToParcel writes every field in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The Parcel keeps no names, so a field added, removed or moved on one side only corrupts
 * every read after it. Dates travel as epoch milliseconds, booleans as bytes, nested objects via
 * writeValue, and the two lists behind presence bytes.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

public class Review extends ApiModel {

    public String               id;
    public String               filial_id;
    public String               user_id;
    public String               text;
    public int                  rating;
    public boolean              is_recommended;
    public Date                 date_created;
    public Date                 date_edited;
    public int                  comments_count;
    public int                  likes_score;
    public int                  share_count;
    public int                  project_id;
    public Filial               filial;
    public Project              project;
    public User                 user;
    public Comment              official_answer;
    public String               official_answer_id;
    public AdditionalData       additional_data;
    public Photo                photo;
    /**
     * photos sits next to the single photo field, and both are written: the single one by
     * writeValue, the list behind its own flag.
     */
    public ArrayList<Photo>     photos;
    public ArrayList<Comment>   comments;
    public String               url;
    public String               source;
    public int                  count_by_author_about_filial;
    public boolean              is_draft;
    public boolean              is_expert;
    public String               draft_reason;
    public boolean              is_hidden;
    public String               hide_reason;
    public String               self_link;

    public Review() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.filial_id);
        dest.writeString(this.user_id);
        dest.writeString(this.text);
        dest.writeInt(this.rating);
        // Written as 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.is_recommended ? (byte) 1 : (byte) 0);
        // Two dates in a row, each using -1 for null. For example, a review that was never edited
        // writes -1 for date_edited and gets null back.
        dest.writeLong(date_created != null ? date_created.getTime() : -1);
        dest.writeLong(date_edited != null ? date_edited.getTime() : -1);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.likes_score);
        dest.writeInt(this.share_count);
        dest.writeInt(this.project_id);
        // Nested objects follow in this order: filial, project, user, official answer, additional
        // data, photo. official_answer_id goes as a string between the answer and the additional
        // data, and the constructor casts each readValue result to the matching type.
        dest.writeValue(this.filial);
        dest.writeValue(this.project);
        dest.writeValue(this.user);
        dest.writeValue(this.official_answer);
        dest.writeString(this.official_answer_id);
        dest.writeValue(this.additional_data);
        dest.writeValue(this.photo);
        // Photo list flag: 0 for null with nothing more, or 1 followed by the list. The comments
        // flag follows right after, so the reader checks photos first.
        if (photos == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(photos);
        }
        if (comments == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(comments);
        }
        dest.writeString(this.url);
        dest.writeString(this.source);
        dest.writeInt(this.count_by_author_about_filial);
        // is_draft and is_expert are written back to back, then draft_reason, then is_hidden and
        // hide_reason; the constructor mirrors this interleaving.
        dest.writeByte(this.is_draft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_expert ? (byte) 1 : (byte) 0);
        dest.writeString(this.draft_reason);
        dest.writeByte(this.is_hidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.hide_reason);
        dest.writeString(this.self_link);
    }

    protected Review(Parcel in) {
        this.id = in.readString();
        this.filial_id = in.readString();
        this.user_id = in.readString();
        this.text = in.readString();
        this.rating = in.readInt();
        this.is_recommended = in.readByte() != 0;
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        // date_edited is read immediately after date_created, matching the two writeLong calls.
        long tmpDate_edited = in.readLong();
        this.date_edited = tmpDate_edited != -1 ? new Date(tmpDate_edited) : null;
        this.comments_count = in.readInt();
        this.likes_score = in.readInt();
        this.share_count = in.readInt();
        this.project_id = in.readInt();
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.official_answer = (Comment) in.readValue(Comment.class.getClassLoader());
        this.official_answer_id = in.readString();
        this.additional_data = (AdditionalData) in.readValue(AdditionalData.class.getClassLoader());
        this.photo = (Photo) in.readValue(Photo.class.getClassLoader());
        // Only a flag equal to 1 creates the list; Photo's class loader lets readList rebuild each
        // element.
        if (in.readByte() == 1) { //True
            photos = new ArrayList<>();
            in.readList(photos, Photo.class.getClassLoader());
        } else { //False
            photos = null;
        }
        // Comments use the same flag scheme, with Comment's class loader.
        if (in.readByte() == 1) { //True
            comments = new ArrayList<>();
            in.readList(comments, Comment.class.getClassLoader());
        } else { //False
            comments = null;
        }
        this.url = in.readString();
        this.source = in.readString();
        this.count_by_author_about_filial = in.readInt();
        this.is_draft = in.readByte() != 0;
        this.is_expert = in.readByte() != 0;
        this.draft_reason = in.readString();
        this.is_hidden = in.readByte() != 0;
        this.hide_reason = in.readString();
        this.self_link = in.readString();
    }

    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel source) {
            return new Review(source);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };
}
