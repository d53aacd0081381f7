/*
 * One notification built on BaseModel: ten string fields for the id, type, status, source,
 * content, image and two links, plus the date. Every field is mutable, unchecked and null until
 * set, so screens that read it must handle missing values.
 */
package com.sellenia.mobile.model;

import java.util.Date;

/**
 * A notification of the user.
 */
public class NotificationModel extends BaseModel {

    private String id;
    private String type;
    /**
     * Free text here; setStatus changes only this object, and nothing else is told.
     */
    private String status;
    /**
     * source and source_id, like content and content_id, are pairs set by separate calls, and this
     * class does not check that both halves are present.
     */
    private String source;
    private String source_id;
    private String content;
    private String content_id;
    private String image;
    private String self_link;
    private String collection_link;
    /**
     * getDate returns the stored Date, which is mutable, so editing it changes this notification.
     */
    private Date date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public String getCollection_link() {
        return collection_link;
    }

    public void setCollection_link(String collection_link) {
        this.collection_link = collection_link;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
