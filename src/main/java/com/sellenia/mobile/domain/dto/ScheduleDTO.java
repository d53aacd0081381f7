package com.sellenia.mobile.domain.dto;

/**
 * The hours of one week day: day is the java.util.Calendar DAY_OF_WEEK value, dayOfWeek the key
 * the server sent ("Mon").
 */
public class ScheduleDTO {

    private int day;
    private String dayOfWeek;
    private WorkHourDTO time;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public WorkHourDTO getTime() {
        return time;
    }

    public void setTime(WorkHourDTO time) {
        this.time = time;
    }
}
