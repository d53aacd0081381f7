/*
 * Holds an achievement's awarded flag, total and receipt date and copies them to and from an
 * Android Parcel. A Parcel has no field names, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order: awarded, then total, then receipt_date. CREATOR is how
 * Android calls the constructor.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.Date;

/**
 * ApiModel for additional data object (from data)
 */
public class AchievementAdditionalData extends ApiModel {

    public boolean awarded;
    public double total;
    public Date receipt_date;

    public AchievementAdditionalData() {
    }

    protected AchievementAdditionalData(Parcel in) {
        this.awarded = in.readByte() != 0;
        this.total = in.readDouble();
        // A null date is written as -1 and comes back null; any other value is milliseconds since
        // the epoch.
        long tmpReceipt_date = in.readLong();
        this.receipt_date = tmpReceipt_date != -1 ? new Date(tmpReceipt_date) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.awarded ? 1 : 0));
        dest.writeDouble(this.total);
        dest.writeLong(this.receipt_date != null ? this.receipt_date.getTime() : -1);
    }

    public static final Parcelable.Creator<AchievementAdditionalData> CREATOR = new Parcelable.Creator<AchievementAdditionalData>() {
        @Override
        public AchievementAdditionalData createFromParcel(Parcel source) {
            return new AchievementAdditionalData(source);
        }

        @Override
        public AchievementAdditionalData[] newArray(int size) {
            return new AchievementAdditionalData[size];
        }
    };
}
