/*
 * Holds a user profile and serializes all of it to a Parcel: identity strings, reputation, many
 * counters, three status flags, nested Project and Settings, and eleven lists of related objects.
 * writeToParcel writes the scalars first, then the two nested objects with writeValue, then each
 * list behind a presence byte. The Parcel constructor reads the identical sequence, and CREATOR
 * hands it to Android. The same method writes nested users in followers and followings in full, so
 * the Parcel grows with every nested list.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

/**
 * A user profile. is_friend, events and reviews_hidden_count come from its "additional_data".
 */
public class User extends ApiModel {

    public String id;
    public String name;
    public String alias;
    public String image;
    public String url;
    public double reputation;
    public int sex;
    public int project_id;
    public int likes_count;
    public int followers_count;
    public int followings_count;
    public int photos_count;
    public int notices_count;
    public int reviews_count;
    public int reviews_hidden_count;
    public int reviews_with_official_answer;
    public int reflamps_count;
    public int achievements_count;
    public int awards_count;
    public int public_discussions_count;
    public int private_discussions_count;
    public int events;
    public boolean is_friend;
    public boolean is_banned;
    public boolean is_deleted;
    public Project project;
    public Settings settings;
    public ArrayList<Achievement> achievements;
    public ArrayList<Discussion> discussions;
    public ArrayList<Review> reviews;
    public ArrayList<Notice> notices;
    public ArrayList<Photo> photos;
    public ArrayList<User> followers;
    public ArrayList<User> followings;
    public ArrayList<Account> accounts;
    public ArrayList<Award> awards;
    public ArrayList<BusinessAccount> business_accounts;
    public ArrayList<AdditionalCounter> additional_counters;

    public User() {
    }

    /**
     * Reads every field in the exact order writeToParcel writes it: five strings, a double,
     * sixteen ints, three flag bytes, two nested values, then eleven lists. Adding a field means
     * adding a read and a write at the same position in both methods.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        // reputation is read as a double. Reading it as an int would take four fewer bytes and
        // misplace every field after it.
        this.reputation = in.readDouble();
        this.sex = in.readInt();
        this.project_id = in.readInt();
        this.likes_count = in.readInt();
        this.followers_count = in.readInt();
        this.followings_count = in.readInt();
        this.photos_count = in.readInt();
        this.notices_count = in.readInt();
        this.reviews_count = in.readInt();
        this.reviews_hidden_count = in.readInt();
        this.reviews_with_official_answer = in.readInt();
        this.reflamps_count = in.readInt();
        this.achievements_count = in.readInt();
        this.awards_count = in.readInt();
        this.public_discussions_count = in.readInt();
        this.private_discussions_count = in.readInt();
        this.events = in.readInt();
        // Flags come back true for any non-zero byte; writeToParcel writes 1 or 0.
        this.is_friend = in.readByte() != 0;
        this.is_banned = in.readByte() != 0;
        this.is_deleted = in.readByte() != 0;
        // Project and Settings are read with readValue, which returns null when writeValue was
        // given null, so either may be absent.
        this.project = (Project) in.readValue(Project.class.getClassLoader());
        this.settings = (Settings) in.readValue(Settings.class.getClassLoader());
        // Each list block starts with a byte. 0x01 means a list follows and is read into a new
        // ArrayList; anything else leaves the field null. A written empty list therefore comes
        // back empty, not null.
        if (in.readByte() == 0x01) {
            this.achievements = new ArrayList<Achievement>();
            in.readList(this.achievements, Achievement.class.getClassLoader());
        } else {
            this.achievements = null;
        }
        if (in.readByte() == 0x01) {
            this.discussions = new ArrayList<Discussion>();
            in.readList(this.discussions, Discussion.class.getClassLoader());
        } else {
            this.discussions = null;
        }
        if (in.readByte() == 0x01) {
            this.reviews = new ArrayList<Review>();
            in.readList(this.reviews, Review.class.getClassLoader());
        } else {
            this.reviews = null;
        }
        if (in.readByte() == 0x01) {
            this.notices = new ArrayList<Notice>();
            in.readList(this.notices, Notice.class.getClassLoader());
        } else {
            this.notices = null;
        }
        if (in.readByte() == 0x01) {
            this.photos = new ArrayList<Photo>();
            in.readList(this.photos, Photo.class.getClassLoader());
        } else {
            this.photos = null;
        }
        // followers hold User objects, so readList runs this same constructor for each one through
        // User's CREATOR, nesting as deep as the written data.
        if (in.readByte() == 0x01) {
            this.followers = new ArrayList<User>();
            in.readList(this.followers, User.class.getClassLoader());
        } else {
            this.followers = null;
        }
        if (in.readByte() == 0x01) {
            this.followings = new ArrayList<User>();
            in.readList(this.followings, User.class.getClassLoader());
        } else {
            this.followings = null;
        }
        if (in.readByte() == 0x01) {
            this.accounts = new ArrayList<Account>();
            in.readList(this.accounts, Account.class.getClassLoader());
        } else {
            this.accounts = null;
        }
        if (in.readByte() == 0x01) {
            this.awards = new ArrayList<Award>();
            in.readList(this.awards, Award.class.getClassLoader());
        } else {
            this.awards = null;
        }
        if (in.readByte() == 0x01) {
            this.business_accounts = new ArrayList<BusinessAccount>();
            in.readList(this.business_accounts, BusinessAccount.class.getClassLoader());
        } else {
            this.business_accounts = null;
        }
        // This is the last block read. Any field added after it must also be written after
        // additional_counters in writeToParcel.
        if (in.readByte() == 0x01) {
            this.additional_counters = new ArrayList<AdditionalCounter>();
            in.readList(this.additional_counters, AdditionalCounter.class.getClassLoader());
        } else {
            this.additional_counters = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. flags is passed to nothing
     * here, so nested objects are written the same way whatever flags the caller gives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.image);
        dest.writeString(this.url);
        // reputation goes out as a double, matching readDouble in the constructor.
        dest.writeDouble(this.reputation);
        dest.writeInt(this.sex);
        dest.writeInt(this.project_id);
        dest.writeInt(this.likes_count);
        dest.writeInt(this.followers_count);
        dest.writeInt(this.followings_count);
        dest.writeInt(this.photos_count);
        dest.writeInt(this.notices_count);
        dest.writeInt(this.reviews_count);
        dest.writeInt(this.reviews_hidden_count);
        dest.writeInt(this.reviews_with_official_answer);
        dest.writeInt(this.reflamps_count);
        dest.writeInt(this.achievements_count);
        dest.writeInt(this.awards_count);
        dest.writeInt(this.public_discussions_count);
        dest.writeInt(this.private_discussions_count);
        dest.writeInt(this.events);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (this.is_friend ? 1 : 0));
        dest.writeByte((byte) (this.is_banned ? 1 : 0));
        dest.writeByte((byte) (this.is_deleted ? 1 : 0));
        // writeValue writes a type tag before the object, which is how readValue knows whether to
        // return null or rebuild a Project or Settings.
        dest.writeValue(this.project);
        dest.writeValue(this.settings);
        // A null list is written as the single byte 0x00 with nothing after it. A non-null one is
        // written as 0x01 followed by writeList, which stores the size and each element. This
        // keeps null and empty lists apart on reading.
        if (this.achievements == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.achievements);
        }
        if (this.discussions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.discussions);
        }
        if (this.reviews == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.reviews);
        }
        if (this.notices == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.notices);
        }
        if (this.photos == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.photos);
        }
        if (this.followers == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each follower with writeValue, which calls this method again for
            // that User and all of its own lists.
            dest.writeList(this.followers);
        }
        if (this.followings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.followings);
        }
        if (this.accounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.accounts);
        }
        if (this.awards == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.awards);
        }
        if (this.business_accounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.business_accounts);
        }
        // This is the last block written; the constructor's final read expects it here.
        if (this.additional_counters == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.additional_counters);
        }
    }

    /**
     * Android calls createFromParcel to rebuild a User and newArray to allocate a typed array, for
     * example a User[3] of nulls when asked for size 3.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
