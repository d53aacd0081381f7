/*
 * Holds three string fields: id, from_hour and to_hour. getFrom and getTo expose the last two, and
 * package-private access lets WorkHour_Table, in the same package, read and write the fields
 * directly.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class WorkHour extends BaseModel {

    String from_hour;

    String to_hour;

    String id;

    public String getFrom() {
        return from_hour;
    }

    public void setFrom(String from) {
        this.from_hour = from;
    }

    public String getTo() {
        return to_hour;
    }

    public void setTo(String to) {
        this.to_hour = to;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
