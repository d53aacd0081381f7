/*
 * Wraps a single AwardModel together with the response code, status, error code and message. Every
 * field is exposed only through a getter.
 */
package com.sellenia.mobile.model.awards;

import com.sellenia.mobile.model.AwardModel;

public class AwardResult {

    private int code;
    private String status;
    private String error_code;
    private String message;
    private AwardModel award;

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

    public AwardModel getAward() {
        return award;
    }
}
