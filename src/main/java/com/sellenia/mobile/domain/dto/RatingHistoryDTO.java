/*
 * Pairs a date, kept as an unparsed string, with a double rating. Neither value is checked, and an
 * unset rating reads 0.0.
 */
package com.sellenia.mobile.domain.dto;

/**
 * Rating of a filial on a date.
 */
public class RatingHistoryDTO {

    private String date;
    private double rating;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
