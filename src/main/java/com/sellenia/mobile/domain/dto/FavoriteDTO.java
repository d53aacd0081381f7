/*
 * Pairs a favorite's own id, type and creation date with the FilialDTO it refers to. The accessors
 * store and return values without checks, and fields that are never set stay null.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

/**
 * A filial in the favorites of the user.
 */
public class FavoriteDTO extends BaseDTO {

    private String id;
    private String type;
    private Date date_created;
    /**
     * The Date and the FilialDTO are handed out by reference, so changes made through a getter
     * reach this object.
     */
    private FilialDTO filial;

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

    public Date getDate_created() {
        return date_created;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public FilialDTO getFilial() {
        return filial;
    }

    public void setFilial(FilialDTO filial) {
        this.filial = filial;
    }
}
