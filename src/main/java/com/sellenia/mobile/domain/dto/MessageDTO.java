/*
 * Holds one chat message as flat sender and recipient fields, plus optional nested UserDTOs for
 * each side. An inner MetaDTO carries the owner and contact sides of a dialog. MetaDTO is a
 * non-static inner class, so it can only be created through an existing MessageDTO.
 * getMetaInstance makes a new, empty one tied to this message, and it takes effect only once it is
 * passed to setMetaDTO. The accessors store and return values unchanged, with no validation, and
 * unset fields stay null.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

/**
 * One chat message; metaDTO, when set, describes the dialog it belongs to.
 */
public class MessageDTO extends BaseDTO {

    /**
     * The dialog a message page belongs to. An inner class: MessageEntityDataMapper gets one from
     * getMetaInstance() and sets it with setMetaDTO.
     */
    public class MetaDTO {
        /**
         * The owner side of the dialog is kept as flat id, type, image and name strings, plus a
         * UserDTO in owner. Nothing keeps the two forms in step.
         */
        private String owner_id;
        private String owner_type;
        private String owner_image;
        private String owner_name;
        private UserDTO owner;
        /**
         * The contact side is laid out like the owner side above, with flat strings plus a UserDTO
         * in contact.
         */
        private String contact_id;
        private String contact_type;
        private String contact_name;
        private String contact_image;
        private UserDTO contact;
        /**
         * Kept as a String rather than a boolean, so callers compare the text themselves. An unset
         * value is null, not false.
         */
        private String owner_has_messages;

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_type() {
            return owner_type;
        }

        public void setOwner_type(String owner_type) {
            this.owner_type = owner_type;
        }

        public String getOwner_image() {
            return owner_image;
        }

        public void setOwner_image(String owner_image) {
            this.owner_image = owner_image;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public UserDTO getOwner() {
            return owner;
        }

        public void setOwner(UserDTO owner) {
            this.owner = owner;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_type() {
            return contact_type;
        }

        public void setContact_type(String contact_type) {
            this.contact_type = contact_type;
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

        public UserDTO getContact() {
            return contact;
        }

        public void setContact(UserDTO contact) {
            this.contact = contact;
        }

        public String getOwner_has_messages() {
            return owner_has_messages;
        }

        public void setOwner_has_messages(String owner_has_messages) {
            this.owner_has_messages = owner_has_messages;
        }
    }

    /**
     * Ids here are Strings, while DialogDTO keeps its last message id as an int, so matching the
     * two needs a conversion.
     */
    private String id;
    private String sender_id;
    private String sender_type;
    private String senderImage;
    /**
     * The nested sender and recipient UserDTOs are set independently of the flat sender_* and
     * recipient_* strings, so the two forms can disagree.
     */
    private UserDTO sender;
    private String recipient_id;
    private String recipient_type;
    private UserDTO recipient;
    private String message;
    /**
     * Each side has its own status string, so one message can be in different states for its
     * sender and its recipient.
     */
    private String sender_status;
    private String recipient_status;
    /**
     * Date is mutable, and both the getter and the setter pass the same instance. Changing a Date
     * obtained here changes this message's date too.
     */
    private Date date_created;
    private String collection_link;
    private String self_link;
    /**
     * Stays null until setMetaDTO is called; calling getMetaInstance alone does not fill it.
     */
    private MetaDTO metaDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_type() {
        return sender_type;
    }

    public void setSender_type(String sender_type) {
        this.sender_type = sender_type;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public void setSender(UserDTO sender) {
        this.sender = sender;
    }

    public String getRecipient_id() {
        return recipient_id;
    }

    public void setRecipient_id(String recipient_id) {
        this.recipient_id = recipient_id;
    }

    public String getRecipient_type() {
        return recipient_type;
    }

    public void setRecipient_type(String recipient_type) {
        this.recipient_type = recipient_type;
    }

    public void setRecipient(UserDTO recipient) {
        this.recipient = recipient;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender_status() {
        return sender_status;
    }

    public void setSender_status(String sender_status) {
        this.sender_status = sender_status;
    }

    public String getRecipient_status() {
        return recipient_status;
    }

    public void setRecipient_status(String recipient_status) {
        this.recipient_status = recipient_status;
    }

    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public String getCollection_link() {
        return collection_link;
    }

    public void setCollection_link(String collection_link) {
        this.collection_link = collection_link;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public MetaDTO getMetaDTO() {
        return metaDTO;
    }

    public void setMetaDTO(MetaDTO metaDTO) {
        this.metaDTO = metaDTO;
    }

    /**
     * Returns a fresh, empty MetaDTO on every call, bound to this MessageDTO as its outer
     * instance. The result is not stored, so two calls give two separate objects and metaDTO keeps
     * its old value.
     */
    public MetaDTO getMetaInstance() {
        return new MetaDTO();
    }
}
