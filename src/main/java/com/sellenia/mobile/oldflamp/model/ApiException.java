/*
 * Checked exception the model factories throw when JSON cannot become a model.
 */
package com.sellenia.mobile.oldflamp.model;

public class ApiException extends Exception {

    public ApiException() {
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
