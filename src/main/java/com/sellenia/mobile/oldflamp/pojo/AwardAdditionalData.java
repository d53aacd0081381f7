package com.sellenia.mobile.oldflamp.pojo;

/**
 * The progress of the user on an award. Award does not write it to a Parcel.
 */
public class AwardAdditionalData {

    public int progress_level;
    public boolean is_completed;
    public String greeting_message;
    public String condition;
    public String progress_count;
    public String image;
    public String issue_date;
}
