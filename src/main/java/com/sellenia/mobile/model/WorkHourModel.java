/*
 * Holds from and to as plain strings; nothing parses them or checks that from comes before to.
 */
package com.sellenia.mobile.model;

/**
 * A time span of one day ("09:00" to "18:00").
 */
public class WorkHourModel {

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
