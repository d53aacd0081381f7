/*
 * Holds one award with its levels, progress and category, and serializes it to an Android Parcel
 * through writeToParcel and the Parcel constructor, which CREATOR invokes. The two methods walk
 * the same fields in the same order, starting with id. Strings and nested values handle null
 * themselves, booleans go as single bytes, and the levels list carries a presence byte in front.
 * additional_data is not part of that sequence, so an Award rebuilt from a Parcel has it null.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.List;

public final class Award extends ApiModel {

    /**
     * Neither written nor read by the parcel methods, so it does not survive parceling.
     */
    public AwardAdditionalData additional_data;
    public int id;
    public String title;
    public String description;
    public String condition;
    public List<AwardLevel> levels;
    public boolean is_countable;
    public boolean is_completed;
    public int progress_level;
    public String progress_count;
    public String image;
    public String issue_date;
    public String greeting_message;
    public AwardCategory category;

    public Award() {
    }

    protected Award(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.condition = in.readString();
        if (in.readByte() == 0x01) {
            this.levels = new ArrayList<>();
            in.readList(this.levels, AwardLevel.class.getClassLoader());
        } else {
            this.levels = null;
        }
        // A boolean is stored as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.is_countable = in.readByte() != 0;
        this.is_completed = in.readByte() != 0;
        this.progress_level = in.readInt();
        this.progress_count = in.readString();
        this.image = in.readString();
        this.issue_date = in.readString();
        this.greeting_message = in.readString();
        // readValue returns null when writeValue was given null, so category needs no presence
        // byte of its own.
        this.category = (AwardCategory) in.readValue(AwardCategory.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.condition);
        if (this.levels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.levels);
        }
        dest.writeByte((byte) (this.is_countable ? 1 : 0));
        dest.writeByte((byte) (this.is_completed ? 1 : 0));
        dest.writeInt(this.progress_level);
        dest.writeString(this.progress_count);
        dest.writeString(this.image);
        dest.writeString(this.issue_date);
        dest.writeString(this.greeting_message);
        dest.writeValue(this.category);
    }

    public static final Parcelable.Creator<Award> CREATOR = new Parcelable.Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel source) {
            return new Award(source);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };
}
