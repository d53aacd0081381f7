/*
 * Builds WorkHours from a JSON object whose keys are day names mapped to arrays of [from, to] time
 * pairs, plus an optional comment. fromJson walks every key, keeps those WorkHours recognizes as
 * days and that hold an array, and parseDayObject collapses each day's intervals into one working
 * span and one break, appending them as Schedule entries to workSchedule and dinnerSchedule. JSON
 * structure errors surface as ApiException.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Schedule;
import com.sellenia.mobile.oldflamp.pojo.WorkHour;
import com.sellenia.mobile.oldflamp.pojo.WorkHours;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkingHoursFactory extends ApiModelFactory<WorkHours> {
    private static WorkingHoursFactory instance = new WorkingHoursFactory();

    public synchronized static WorkingHoursFactory getInstance() {
        return instance;
    }

    @Override
    public WorkHours fromJson(final JSONObject json) throws ApiException {
        WorkHours workHours = new WorkHours();
        workHours.comment = json.optString("comment");
        try {
            for (Iterator<?> iter = json.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                // A key is processed only if it maps to a day identifier and its value is an
                // array; text values such as comment yield null from optJSONArray and are skipped.
                if (WorkHours.getCalendarDayIdentifier(key) != null) {
                    JSONArray array = json.optJSONArray(key);
                    if (array != null) {
                        parseDayObject(workHours, key, array);
                    }
                }
            }
        } catch (JSONException e) {
            throw new ApiException("Cannot build correct \"WorkingHours\" object: " + e.getMessage());
        }
        return workHours;
    }

    private void parseDayObject(WorkHours workingHours, String dayName, JSONArray jsonDayArray) throws JSONException, ApiException {
        // Unboxing cannot hit null because fromJson only calls this for names whose identifier is
        // non-null.
        int dayIdentifier = WorkHours.getCalendarDayIdentifier(dayName);

        WorkHour dayWorkingHour = new WorkHour();
        WorkHour dayDinnerHour = new WorkHour();

        for (int i = 0; i < jsonDayArray.length(); i++) {
            // getJSONArray throws if an entry is not an array; fromJson turns that into an
            // ApiException.
            JSONArray jsonWorkingArray = jsonDayArray.getJSONArray(i);
            WorkHour workingHour = new WorkHour();

            workingHour.from = jsonWorkingArray.optString(0);
            workingHour.to = jsonWorkingArray.optString(1);

            // Example: [["09:00","13:00"],["14:00","18:00"]] gives work 09:00–18:00 and dinner
            // 13:00–14:00. With three intervals the span runs to the last end, and the dinner
            // keeps only the gap before the last interval.
            if (i > 0) {
                dayDinnerHour.from = dayWorkingHour.to;
                dayDinnerHour.to = workingHour.from;
                dayWorkingHour.to = workingHour.to;
            } else {
                dayWorkingHour.from = workingHour.from;
                dayWorkingHour.to = workingHour.to;
            }
        }

        // A day with an empty array still gets a work entry whose hour fields were never assigned.
        // Dinner is added once a second interval has filled both ends with optString results,
        // which are never null.
        workingHours.workSchedule.add(getSchedule(dayIdentifier, dayWorkingHour, dayName));
        if (dayDinnerHour.from != null && dayDinnerHour.to != null) {
            workingHours.dinnerSchedule.add(getSchedule(dayIdentifier, dayDinnerHour, dayName));
        }
    }

    private Schedule getSchedule(int day, WorkHour time, String dayName) {
        Schedule schedule = new Schedule();
        schedule.setDay(day);
        schedule.setTime(time);
        schedule.setDayOfWeek(dayName);
        return schedule;
    }
}
