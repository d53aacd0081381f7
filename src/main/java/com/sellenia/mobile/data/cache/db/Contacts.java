package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One contact of a filial (a phone, a site, a social page), tied to it by filial_id. Contacts_Table
 * maps each field to the column of the same name.
 */
public class Contacts extends BaseModel {

    String id;

    String filial_id;

    /**
     * "phone", "website", "vkontakte", "twitter", "facebook", "instagram"...
     */
    String type;

    String comment, rawdata, label, value;

    /**
     * The name of the group the contact was listed in.
     */
    String group_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroupName() {
        return group_name;
    }

    public void setGroupName(String group_name) {
        this.group_name = group_name;
    }
}
