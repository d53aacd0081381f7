/*
 * Holds a firm record (ratings, counters, reviews, discussions, comments, photos and its Filial
 * list) and flattens it into an Android Parcel and back. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Each list is preceded by a one-byte flag: 0x00 for null, 0x01 when list data
 * follows. This keeps a null list distinct from an empty one. Nested objects go through writeValue
 * and readValue, so each one must itself be a type Parcel can store.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

public class Firm extends ApiModel implements Parcelable {

    public String id;
    public String name;
    public double rating;
    public double rating_decimal;
    public int project_id;
    public int reviews_count;
    public int public_discussions_count;
    public int private_discussions_count;
    public int comments_count;
    public int photos_count;
    public int owner_photos_count;
    public int filials_count;
    public ArrayList<AdditionalCounter> additional_counters;
    public BusinessAccount business_account;
    public ArrayList<Review> reviews;
    public ArrayList<Discussion> discussions;
    public ArrayList<Comment> comments;
    public ArrayList<Photo> photos;
    public String business_account_id;
    /**
     * Each Filial here parcels its whole nested content, including its own nearby Filial list, so
     * a firm with many filials yields a large parcel.
     */
    public ArrayList<Filial> filials;
    public String collection_link;
    public String self_link;

    public Firm(){}

    /**
     * Reads in the exact order writeToParcel writes. The counters come right after project_id, and
     * business_account_id sits between the photos and filials lists.
     */
    protected Firm(Parcel in) {
        id = in.readString();
        name = in.readString();
        rating = in.readDouble();
        rating_decimal = in.readDouble();
        project_id = in.readInt();
        reviews_count = in.readInt();
        public_discussions_count = in.readInt();
        private_discussions_count = in.readInt();
        comments_count = in.readInt();
        photos_count = in.readInt();
        owner_photos_count = in.readInt();
        filials_count = in.readInt();
        // A flag of 0x01 means a list follows and is appended into a fresh ArrayList. Any other
        // byte leaves the field null and consumes no list data.
        if (in.readByte() == 0x01) {
            additional_counters = new ArrayList<AdditionalCounter>();
            in.readList(additional_counters, AdditionalCounter.class.getClassLoader());
        } else {
            additional_counters = null;
        }
        // readValue returns null when writeValue stored a null, so business_account may be null
        // after reading.
        business_account = (BusinessAccount) in.readValue(BusinessAccount.class.getClassLoader());

        if (in.readByte() == 0x01) {
            reviews = new ArrayList<Review>();
            in.readList(reviews, Review.class.getClassLoader());
        } else {
            reviews = null;
        }
        if (in.readByte() == 0x01) {
            discussions = new ArrayList<Discussion>();
            in.readList(discussions, Discussion.class.getClassLoader());
        } else {
            discussions = null;
        }
        if (in.readByte() == 0x01) {
            comments = new ArrayList<Comment>();
            in.readList(comments, Comment.class.getClassLoader());
        } else {
            comments = null;
        }
        if (in.readByte() == 0x01) {
            photos = new ArrayList<Photo>();
            in.readList(photos, Photo.class.getClassLoader());
        } else {
            photos = null;
        }
        business_account_id = in.readString();

        // Each element is rebuilt by Filial's own Parcel constructor, found through
        // Filial.CREATOR.
        if (in.readByte() == 0x01) {
            filials = new ArrayList<Filial>();
            in.readList(filials, Filial.class.getClassLoader());
        } else {
            filials = null;
        }
        collection_link = in.readString();
        self_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(rating);
        dest.writeDouble(rating_decimal);
        dest.writeInt(project_id);
        dest.writeInt(reviews_count);
        dest.writeInt(public_discussions_count);
        dest.writeInt(private_discussions_count);
        dest.writeInt(comments_count);
        dest.writeInt(photos_count);
        dest.writeInt(owner_photos_count);
        dest.writeInt(filials_count);

        // Example: a null list writes just 0x00. An empty list writes 0x01 and a size of zero, and
        // comes back as an empty ArrayList.
        if (additional_counters == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(additional_counters);
        }
        dest.writeValue(business_account);
        if (reviews == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(reviews);
        }
        if (discussions == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(discussions);
        }
        if (comments == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(comments);
        }
        if (photos == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(photos);
        }
        dest.writeString(business_account_id);

        if (filials == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(filials);
        }
        dest.writeString(collection_link);
        dest.writeString(self_link);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Firm> CREATOR = new Parcelable.Creator<Firm>() {
        @Override
        public Firm createFromParcel(Parcel in) {
            return new Firm(in);
        }

        @Override
        public Firm[] newArray(int size) {
            return new Firm[size];
        }
    };}
