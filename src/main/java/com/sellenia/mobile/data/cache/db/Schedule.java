/*
 * Holds one schedule record: a numeric day with its WorkHour, a separate dinner day with its own
 * WorkHour, a filial_id, an id, and text forms of both days of the week. Each field has a plain
 * getter and setter that store and return the value with no checks or conversion. It extends
 * DBFlow's BaseModel, and its fields are package-private, so other classes in this package can
 * read and write them directly.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Schedule extends BaseModel {
    int day;
    WorkHour time;
    int dinnerDay;
    WorkHour dinnerTime;
    String filial_id;
    String id;
    String day_of_week;
    String dinner_day_of_week;

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public WorkHour getTime() {
        return this.time;
    }

    public void setTime(WorkHour time) {
        this.time = time;
    }

    public int getDinnerDay() {
        return this.dinnerDay;
    }

    public void setDinnerDay(int dinnerDay) {
        this.dinnerDay = dinnerDay;
    }

    public WorkHour getDinnerTime() {
        return this.dinnerTime;
    }

    public void setDinnerTime(WorkHour dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getFilial_id() {
        return this.filial_id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor names are camelCase, while the field keeps the underscore name day_of_week.
     */
    public String getDayOfWeek() {
        return day_of_week;
    }

    public void setDayOfWeek(String day_of_week) {
        this.day_of_week = day_of_week;
    }

    public String getDinnerDayOfWeek() {
        return dinner_day_of_week;
    }

    public void setDinnerDayOfWeek(String dinner_day_of_week) {
        this.dinner_day_of_week = dinner_day_of_week;
    }
}
