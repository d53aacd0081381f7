/*
 * Carries one event: a type string, the dialog it concerns (owner type plus int owner and contact
 * ids), a count and an optional MessageDTO. It does not extend BaseDTO. Its ids are ints, while
 * MessageDTO and DialogDTO keep contact and owner ids as Strings, so matching them needs a
 * conversion.
 */
package com.sellenia.mobile.domain.dto;

/**
 * One event of the long poll: its type, the dialog it belongs to and the new message, if any.
 */
public class MessagePoolingDTO {

    private String type;
    private String ownerType;
    private int ownerId;
    private int contactId;
    /**
     * Reads 0 when never set, the same as an event that counts nothing.
     */
    private int count;
    private MessageDTO message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MessageDTO getMessage() {
        return message;
    }

    public void setMessage(MessageDTO message) {
        this.message = message;
    }
}
