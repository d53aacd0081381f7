package com.sellenia.mobile.data.exception;

/**
 * Raised by RequestApiImpl when a request can't be sent or its answer can't be read.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(final Throwable cause) {
        super(cause);
    }
}
