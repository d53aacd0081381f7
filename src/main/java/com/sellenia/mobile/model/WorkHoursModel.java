/*
 * Holds a place's work and break schedules as ScheduleDTO lists plus a comment, and offers two
 * static lookups from weekday labels to day numbers. Both maps are built once at class load,
 * numbering Sunday 1, Monday 2 through Saturday 7, as java.util.Calendar's DAY_OF_WEEK does.
 */
package com.sellenia.mobile.model;

import com.sellenia.mobile.domain.dto.ScheduleDTO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class WorkHoursModel extends BaseModel {

	private String comment;
	private List<ScheduleDTO> workSchedule;
	private List<ScheduleDTO> dinnerSchedule;
	/**
	 * Filled at class load by initializeCalendarMap, which assigns this field itself and also
	 * returns the map, which the initializer then stores again.
	 */
	private static HashMap<String, Integer> calendarDayIdentifiersMap = initializeCalendarMap();
	/**
	 * LinkedHashMap keeps insertion order, so iterating yields the labels in Monday-first order,
	 * each mapped to the same number as the matching three-letter key.
	 */
	public static LinkedHashMap<String, Integer> readableDayIdentifiersMap = initializeReadableCalendarMap();

	public class Schedule {
		private int day;
		private WorkHourModel time;


		public int getDay() {
			return day;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public WorkHourModel getTime() {
			return time;
		}

		public void setTime(WorkHourModel time) {
			this.time = time;
		}
	}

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

	public static Integer getCalendarDayIdentifier(String day){
		// Keys are exact and case-sensitive: Mon gives 2, Sun gives 1, and anything else, such as
		// mon or Monday, gives null, which throws if unboxed to int.
		return calendarDayIdentifiersMap.get(day);
	}

	private static HashMap<String, Integer> initializeCalendarMap(){
		calendarDayIdentifiersMap = new HashMap<>();
		calendarDayIdentifiersMap.put("Mon", 2);
		calendarDayIdentifiersMap.put("Tue", 3);
		calendarDayIdentifiersMap.put("Wed", 4);
		calendarDayIdentifiersMap.put("Thu", 5);
		calendarDayIdentifiersMap.put("Fri", 6);
		calendarDayIdentifiersMap.put("Sat", 7);
		calendarDayIdentifiersMap.put("Sun", 1);
		return calendarDayIdentifiersMap;
	}

	private static LinkedHashMap<String, Integer> initializeReadableCalendarMap(){
		readableDayIdentifiersMap = new LinkedHashMap<>();
		readableDayIdentifiersMap.put("Пн.", 2);
		readableDayIdentifiersMap.put("Вт.", 3);
		readableDayIdentifiersMap.put("Ср.", 4);
		readableDayIdentifiersMap.put("Чт.", 5);
		readableDayIdentifiersMap.put("Пт.", 6);
		readableDayIdentifiersMap.put("Сб.", 7);
		readableDayIdentifiersMap.put("Вс.", 1);
		return readableDayIdentifiersMap;
	}
}
