/*
 * Holds a discussion post with its place, author, project, official answer and comments, plus
 * per-user flags such as is_my, is_liked and is_subscribed_to_comments, and converts it to and
 * from an Android Parcel. Both parcel methods cover all twenty-three fields in one shared order.
 * self_link is declared among the counters but is written and read after source, just before the
 * three flags. The two dates use -1 for null, nested models use writeValue with class tags, and
 * comments has a leading presence byte.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

public final class Discussion extends ApiModel {

    public String id;
    public String type;
    public boolean is_private;
    public String filial_id;
    public String user_id;
    public String text;
    public Date date_created;
    public Date date_edited;
    public int comments_count;
    public int likes_score;
    public String self_link;
    public int project_id;
    public Filial filial;
    public User user;
    public Project project;
    public Comment official_answer;
    public String official_answer_id;
    public ArrayList<Comment> comments;
    public String url;
    public String source;
    public boolean is_my;
    public boolean is_liked;
    public boolean is_subscribed_to_comments;

    public Discussion() {
    }

    protected Discussion(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.is_private = in.readByte() != 0;
        this.filial_id = in.readString();
        this.user_id = in.readString();
        this.text = in.readString();
        // date_created and date_edited are read in the order they were written; swapping them
        // would swap the two dates without any error.
        long tmpDate_created = in.readLong();
        this.date_created = tmpDate_created != -1 ? new Date(tmpDate_created) : null;
        long tmpDate_edited = in.readLong();
        this.date_edited = tmpDate_edited != -1 ? new Date(tmpDate_edited) : null;
        this.comments_count = in.readInt();
        this.likes_score = in.readInt();
        // project_id is parceled as an int even when project is null, so the two are restored
        // independently.
        this.project_id = in.readInt();
        this.filial = (Filial) in.readValue(Filial.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        // official_answer is a full Comment, so its own nested user, parent and additional data
        // are rebuilt here too.
        this.official_answer = (Comment) in.readValue(Comment.class.getClassLoader());
        this.official_answer_id = in.readString();
        if (in.readByte() == 0x01) {
            this.comments = new ArrayList<Comment>();
            in.readList(this.comments, Comment.class.getClassLoader());
        } else {
            this.comments = null;
        }
        this.url = in.readString();
        this.source = in.readString();
        // self_link is read here, after source, because writeToParcel writes it at this point
        // rather than where the field is declared.
        this.self_link = in.readString();
        this.is_my = in.readByte() != 0;
        this.is_liked = in.readByte() != 0;
        this.is_subscribed_to_comments = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.is_private ? 1 : 0));
        dest.writeString(this.filial_id);
        dest.writeString(this.user_id);
        dest.writeString(this.text);
        dest.writeLong(this.date_created != null ? this.date_created.getTime() : -1);
        dest.writeLong(this.date_edited != null ? this.date_edited.getTime() : -1);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.likes_score);
        dest.writeInt(this.project_id);
        dest.writeValue(this.filial);
        dest.writeValue(this.user);
        dest.writeValue(this.project);
        // Writing the official answer runs Comment.writeToParcel, nesting that comment's whole
        // record in this one.
        dest.writeValue(this.official_answer);
        dest.writeString(this.official_answer_id);
        if (this.comments == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.comments);
        }
        dest.writeString(this.url);
        dest.writeString(this.source);
        dest.writeString(this.self_link);
        dest.writeByte((byte) (this.is_my ? 1 : 0));
        dest.writeByte((byte) (this.is_liked ? 1 : 0));
        // This is the last byte written and the constructor's final read takes it, so any new
        // field must go after it in both methods.
        dest.writeByte((byte) (this.is_subscribed_to_comments ? 1 : 0));
    }

    public static final Parcelable.Creator<Discussion> CREATOR = new Parcelable.Creator<Discussion>() {
        @Override
        public Discussion createFromParcel(Parcel source) {
            return new Discussion(source);
        }

        @Override
        public Discussion[] newArray(int size) {
            return new Discussion[size];
        }
    };
}
