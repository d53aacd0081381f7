/*
 * Holds one chat-list entry as plain fields with no logic of their own. Each side of the dialog,
 * contact and owner, appears twice: as flat id, name, image and type strings, and as a nested
 * UserDTO. The last message also appears twice, as an int id and as a whole MessageDTO. No
 * accessor checks or converts a value, so nulls pass through as given. Fields that are never set
 * stay null, or 0 for the two int fields.
 */
package com.sellenia.mobile.domain.dto;

import java.util.List;

/**
 * One dialog of the chat list: its two sides and its last message.
 */
public class DialogDTO extends BaseDTO {

    /**
     * The contact and owner ids are Strings, while last_message_id below is an int. The two kinds
     * of id cannot be compared without a conversion.
     */
    private String contact_id;
    private String contact_name;
    private String contact_image;
    private String contact_type;
    private String owner_id;
    private String owner_name;
    private String owner_image;
    private String owner_type;
    private int last_message_id;
    /**
     * Reads 0 when never set, which looks the same as a dialog with no unread messages.
     */
    private int unread_messages_count;
    private MessageDTO last_message;
    /**
     * getMessages returns this field itself, so changes made through the returned list change this
     * dialog's list.
     */
    private List<MessageDTO> messages;
    /**
     * Set separately from the flat contact_* and owner_* strings. Nothing here keeps the nested
     * UserDTO and the strings in step, so either can be set without the other.
     */
    private UserDTO contact;
    private UserDTO owner;

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_image() {
        return contact_image;
    }

    public void setContact_image(String contact_image) {
        this.contact_image = contact_image;
    }

    public String getContact_type() {
        return contact_type;
    }

    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_image() {
        return owner_image;
    }

    public void setOwner_image(String owner_image) {
        this.owner_image = owner_image;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public int getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(int last_message_id) {
        this.last_message_id = last_message_id;
    }

    public int getUnread_messages_count() {
        return unread_messages_count;
    }

    public void setUnread_messages_count(int unread_messages_count) {
        this.unread_messages_count = unread_messages_count;
    }

    public MessageDTO getLast_message() {
        return last_message;
    }

    public void setLast_message(MessageDTO last_message) {
        this.last_message = last_message;
    }

    public List<MessageDTO> getMessages() {
        return messages;
    }

    public void setContact(UserDTO contact) {
        this.contact = contact;
    }

    public void setOwner(UserDTO owner) {
        this.owner = owner;
    }
}
