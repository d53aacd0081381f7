package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.model.WorkHoursModel;
import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Working hours of a filial. WorkingHoursFactory adds one work entry per day key, and a dinner
 * entry for days with a break, so both lists start empty.
 */
public class WorkHours extends ApiModel {

    public String comment;
    public List<Schedule> workSchedule = new ArrayList<>();
    public List<Schedule> dinnerSchedule = new ArrayList<>();

    public WorkHours() {
    }

    protected WorkHours(Parcel in) {
        this.comment = in.readString();
        in.readList(this.workSchedule, Schedule.class.getClassLoader());
        in.readList(this.dinnerSchedule, Schedule.class.getClassLoader());
    }

    /**
     * The same map as WorkHoursModel: "Mon".."Sun" to Calendar DAY_OF_WEEK, null for other keys.
     */
    public static Integer getCalendarDayIdentifier(String day) {
        return WorkHoursModel.getCalendarDayIdentifier(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        dest.writeList(this.workSchedule);
        dest.writeList(this.dinnerSchedule);
    }

    public static final Parcelable.Creator<WorkHours> CREATOR = new Parcelable.Creator<WorkHours>() {
        @Override
        public WorkHours createFromParcel(Parcel source) {
            return new WorkHours(source);
        }

        @Override
        public WorkHours[] newArray(int size) {
            return new WorkHours[size];
        }
    };
}
