/*
 * One level entry: an int position plus count and label strings, stored and returned as given.
 * Count is text, not a number.
 */
package com.sellenia.mobile.domain.dto;

/**
 * One level of a countable award.
 */
public class AwardLevelDTO {

    private int position;
    private String count;
    private String label;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
