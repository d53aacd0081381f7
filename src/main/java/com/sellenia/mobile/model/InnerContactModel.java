/*
 * One contact entry held as six independent strings. Nothing checks value against type or fills
 * groupName, and any field may be null.
 */
package com.sellenia.mobile.model;

/**
 * One contact of a filial (phone, site, e-mail...) with the name of its group.
 */
public class InnerContactModel {

    private String type;
    private String value;
    /**
     * Kept next to value as a separate field; this class never derives one from the other.
     */
    private String rawdata;
    private String label;
    private String comment;
    /**
     * Stored on each contact rather than read from a group object, and it changes only through
     * setGroupName.
     */
    private String groupName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRawdata() {
        return rawdata;
    }

    public void setRawdata(String rawdata) {
        this.rawdata = rawdata;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
