package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * A time span of one day, as the server writes it ("09:00"). Both ends stay null until set.
 */
public class WorkHour extends ApiModel {

    public String from;
    public String to;

    public WorkHour() {
    }

    protected WorkHour(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from);
        dest.writeString(this.to);
    }

    public static final Parcelable.Creator<WorkHour> CREATOR = new Parcelable.Creator<WorkHour>() {
        @Override
        public WorkHour createFromParcel(Parcel source) {
            return new WorkHour(source);
        }

        @Override
        public WorkHour[] newArray(int size) {
            return new WorkHour[size];
        }
    };
}
