/*
 * Holds opening-hours data as a free-text comment plus two lists of ScheduleDTO entries, one for
 * work and one for the dinner break. The setters keep the given lists by reference, and the
 * getters return them as they are, null until set.
 */
package com.sellenia.mobile.domain.dto;

import java.util.List;

public class WorkHoursDTO extends BaseDTO {

    private String comment;

    private List<ScheduleDTO> workSchedule;

    private List<ScheduleDTO> dinnerSchedule;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<ScheduleDTO> getWorkSchedule() {
        return workSchedule;
    }

    public void setWorkSchedule(List<ScheduleDTO> workSchedule) {
        this.workSchedule = workSchedule;
    }

    public List<ScheduleDTO> getDinnerSchedule() {
        return dinnerSchedule;
    }

    public void setDinnerSchedule(List<ScheduleDTO> dinnerSchedule) {
        this.dinnerSchedule = dinnerSchedule;
    }
}
