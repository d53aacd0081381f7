/*
 * Wraps a single chat Message object.
 */
package com.sellenia.mobile.model.chat;

public class MessageResult {

    private Message message;

    public Message getMessage() {
        return message;
    }
}
