/*
 * Describes a chat message's two ends: the sender and the recipient, each as an int id, a type
 * string and an embedded User.
 */
package com.sellenia.mobile.model.chat;

import com.sellenia.mobile.model.user.User;

public class Message {

    /**
     * The id and type fields are stored apart from the User objects. Nothing links them, so either
     * can be set without the other.
     */
    private int sender_id;
    private String sender_type;
    private int recipient_id;
    private String recipient_type;
    private User sender;
    private User recipient;

    public int getSender_id() {
        return sender_id;
    }

    public String getSender_type() {
        return sender_type;
    }

    public int getRecipient_id() {
        return recipient_id;
    }

    public String getRecipient_type() {
        return recipient_type;
    }

    public User getSender() {
        return sender;
    }

    public User getRecipient() {
        return recipient;
    }
}
