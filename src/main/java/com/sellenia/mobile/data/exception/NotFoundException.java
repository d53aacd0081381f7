package com.sellenia.mobile.data.exception;

/**
 * Raised by the disk caches when an entry has no readable file.
 */
public class NotFoundException extends Exception {

    public NotFoundException() {
        super();
    }
}
