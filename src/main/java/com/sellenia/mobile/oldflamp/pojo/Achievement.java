/*
 * An achievement as public fields that travel in a Parcel: an int id, ten strings and a nested
 * additional data object. writeToParcel and the Parcel constructor handle them in one fixed order,
 * and CREATOR rebuilds instances, arrays included through newArray.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * An achievement of a user, with its texts and images for the obtained and not obtained states.
 */
public class Achievement extends ApiModel {

    public int id;
    public String name;
    public String type;
    public String conditions_description;
    public String foreign_description;
    public String my_description;
    public String conditions_description_short;
    public String foreign_description_short;
    public String my_description_short;
    /**
     * Both image fields are single strings kept as given; this class neither splits nor parses
     * them.
     */
    public String images_not_obtained;
    public String images_obtained;
    public AchievementAdditionalData additional_data;

    public Achievement() {
    }

    protected Achievement(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them: the int first, then the
        // ten strings, then the nested value. Swapping any two would hand each field its
        // neighbour's data.
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.conditions_description = in.readString();
        this.foreign_description = in.readString();
        this.my_description = in.readString();
        this.conditions_description_short = in.readString();
        this.foreign_description_short = in.readString();
        this.my_description_short = in.readString();
        this.images_not_obtained = in.readString();
        this.images_obtained = in.readString();
        // readValue returns null when null was written, so additional_data may be absent after
        // unparcelling, and the cast requires the written object to be an
        // AchievementAdditionalData.
        this.additional_data = (AchievementAdditionalData) in.readValue(AchievementAdditionalData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.conditions_description);
        dest.writeString(this.foreign_description);
        dest.writeString(this.my_description);
        dest.writeString(this.conditions_description_short);
        dest.writeString(this.foreign_description_short);
        dest.writeString(this.my_description_short);
        dest.writeString(this.images_not_obtained);
        dest.writeString(this.images_obtained);
        dest.writeValue(this.additional_data);
    }

    public static final Parcelable.Creator<Achievement> CREATOR = new Parcelable.Creator<Achievement>() {
        @Override
        public Achievement createFromParcel(Parcel source) {
            return new Achievement(source);
        }

        @Override
        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };
}
