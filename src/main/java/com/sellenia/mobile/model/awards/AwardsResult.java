/*
 * Carries a list of AwardModel items plus the response code, status, error code and message. All
 * fields are read-only, and the list is typed as a concrete ArrayList.
 */
package com.sellenia.mobile.model.awards;

import com.sellenia.mobile.model.AwardModel;

import java.util.ArrayList;

public class AwardsResult {

    private int code;
    private String status;
    private String error_code;
    private String message;
    private ArrayList<AwardModel> awards;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AwardModel> getAwards() {
        return awards;
    }
}
