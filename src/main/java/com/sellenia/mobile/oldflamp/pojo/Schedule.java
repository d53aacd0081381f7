/*
 * Describes one day's hours as a day number, a nested WorkHour and the day's key, with getters and
 * setters for each. It parcels the int, then the WorkHour via writeValue, then the key string, and
 * the Parcel constructor reads that order back through CREATOR.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * The hours of one week day: day is the java.util.Calendar DAY_OF_WEEK value, dayOfWeek the JSON
 * key it came from ("Mon").
 */
public class Schedule extends ApiModel {

    private int day;
    private WorkHour time;
    private String dayOfWeek;

    public Schedule() {
    }

    protected Schedule(Parcel in) {
        this.day = in.readInt();
        // readValue uses WorkHour's class loader to rebuild the nested hours. It yields null when
        // no hours were set, because writeValue tags a null value.
        this.time = (WorkHour) in.readValue(WorkHour.class.getClassLoader());
        this.dayOfWeek = in.readString();
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public WorkHour getTime() {
        return time;
    }

    public void setTime(WorkHour time) {
        this.time = time;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeValue(this.time);
        dest.writeString(this.dayOfWeek);
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
