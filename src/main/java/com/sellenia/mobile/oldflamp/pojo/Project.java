/*
 * Describes one project as public fields: counts, timezone, map position and feature flags. It can
 * be written into and rebuilt from an Android Parcel. writeToParcel and the protected Parcel
 * constructor, used by CREATOR, walk the fields in one shared order, so both must be edited
 * together. Integers and strings are written directly, each boolean as a single byte, and each of
 * the two string lists behind a presence byte.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

public class Project extends ApiModel {

    public int                      id;
    public String                   name;
    public String                   code;
    public String                   timezone;
    public int                      timezone_offset;
    public String                   language;
    public int                      filials_count;
    public int                      reviews_count;
    public int                      users_count;
    /**
     * Restored with String's class loader. A null list and an empty list are kept apart by the
     * flag byte written before it.
     */
    public ArrayList<String>        declensions;
    public String                   citizen;
    public ArrayList<String>        searchPlaceholders;
    public String                   image;
    public String                   icon;
    public boolean                  is_blog_enabled;
    public boolean                  is_topics_enabled;
    public String                   self_link;
    public String                   lon;
    public String                   lat;
    public int                      zoom;
    public boolean                  is_blog_subscribed;
    public int                      reviews_draft_count;
    public int                      topics_draft_count;

    public boolean                  is_subscribed_to_topics;

    public Project() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.timezone);
        dest.writeInt(this.timezone_offset);
        dest.writeString(this.language);
        dest.writeInt(this.filials_count);
        dest.writeInt(this.reviews_count);
        dest.writeInt(this.users_count);
        // Flag 0 means null and no list data follows; flag 1 means writeList output follows. For
        // example, an empty declensions list writes 1 and then an empty list, and it reads back as
        // an empty list.
        if (declensions == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(declensions);
        }
        dest.writeString(this.citizen);
        // Same flag scheme as declensions. The reader checks both flags in this order, one before
        // citizen and one after it.
        if (searchPlaceholders == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(searchPlaceholders);
        }
        dest.writeString(this.image);
        dest.writeString(this.icon);
        // Booleans are written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.is_blog_enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_topics_enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.self_link);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeInt(this.zoom);
        dest.writeByte(this.is_blog_subscribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reviews_draft_count);
        dest.writeInt(this.topics_draft_count);
        // is_subscribed_to_topics is the final field in the layout. A new field appended here must
        // also be read after it in the constructor.
        dest.writeByte(this.is_subscribed_to_topics ? (byte) 1 : (byte) 0);
    }

    protected Project(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.timezone = in.readString();
        this.timezone_offset = in.readInt();
        this.language = in.readString();
        this.filials_count = in.readInt();
        this.reviews_count = in.readInt();
        this.users_count = in.readInt();
        // Only a byte equal to 1 means a list follows; any other value leaves declensions null and
        // reads no list.
        if (in.readByte() == 1) { //True
            declensions = new ArrayList<>();
            in.readList(declensions, String.class.getClassLoader());
        } else { //False
            declensions = null;
        }
        this.citizen = in.readString();
        if (in.readByte() == 1) { //True
            searchPlaceholders = new ArrayList<>();
            in.readList(searchPlaceholders, String.class.getClassLoader());
        } else { //False
            searchPlaceholders = null;
        }
        this.image = in.readString();
        this.icon = in.readString();
        this.is_blog_enabled = in.readByte() != 0;
        this.is_topics_enabled = in.readByte() != 0;
        this.self_link = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.zoom = in.readInt();
        this.is_blog_subscribed = in.readByte() != 0;
        this.reviews_draft_count = in.readInt();
        this.topics_draft_count = in.readInt();
        this.is_subscribed_to_topics = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };
}
