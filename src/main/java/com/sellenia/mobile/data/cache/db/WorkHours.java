/*
 * Groups a filial_id and a comment with a list of Schedule rows. getSchedule fills the list lazily
 * from the Schedule table by matching filial_id, unless setSchedule has already supplied a
 * non-empty list.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class WorkHours extends BaseModel {

    List<Schedule> schedule;

    String filial_id;

    String comment;

    public List<Schedule> getSchedule() {
        // A null or empty list triggers a new query on every call, so a filial with no Schedule
        // rows is queried each time; filial_id must be set before the first call.
        if (schedule == null || schedule.isEmpty()) {
            schedule = SQLite.select().from(Schedule.class)
                    .where(Schedule_Table.filial_id.eq(filial_id))
                    .queryList();
        }
        return schedule;
    }


    public String getFilial_id() {
        return filial_id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
