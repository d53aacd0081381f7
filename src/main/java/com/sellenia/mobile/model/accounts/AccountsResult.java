/*
 * Pairs a list of Accounts with a response code, status, error code and message. Every field is
 * read-only, and the list stays null unless filled in.
 */
package com.sellenia.mobile.model.accounts;

import java.util.List;

public class AccountsResult {

    private List<Accounts> accounts;
    private int code;
    private String status;
    private String error_code;
    private String message;

    public List<Accounts> getAccounts() {
        return accounts;
    }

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
}
