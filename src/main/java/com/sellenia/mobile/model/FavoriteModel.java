/*
 * One favorite entry built on BaseModel: its own id and type, the time it was made and the filial
 * it points to, each null until set.
 */
package com.sellenia.mobile.model;

import java.util.Date;

/**
 * A filial in the favorites of the user.
 */
public class FavoriteModel extends BaseModel {

    private String id;
    private String type;
    /**
     * getDate_created returns the stored Date itself, and Date is mutable, so changing the
     * returned object also changes this model.
     */
    private Date date_created;
    private FilialModel filial;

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

    public FilialModel getFilial() {
        return filial;
    }

    public void setFilial(FilialModel filial) {
        this.filial = filial;
    }
}
