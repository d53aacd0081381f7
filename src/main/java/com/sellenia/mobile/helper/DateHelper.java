/*
 * Parses server timestamps and formats them for display with Russian genitive month names,
 * choosing the form by how recent the date is in the current project's time zone. The String
 * variant of getReadableString looks up the project offset, parses the ISO text with Joda-Time,
 * and passes a Date to the overload. That overload picks time only, day and month, or the full
 * date with year. The formatters are shared static SimpleDateFormat instances, and
 * SimpleDateFormat is not thread-safe.
 */
package com.sellenia.mobile.helper;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class DateHelper {
  /**
   * Genitive month names set into DateFormatSymbols, so MMMM renders a date as 5 марта.
   */
  private static String[] readableFormatSymbols = new String[]{
      "января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
      "сентября", "октября", "ноября", "декабря"
  };
  /**
   * The Z pattern accepts offsets such as +0300; text that fails to parse makes getDateFromString
   * return null.
   */
  private static SimpleDateFormat systemDateFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
  private static SimpleDateFormat userDateFormat =
      new SimpleDateFormat("yyyy-MM-dd");
  private static SimpleDateFormat readableDateFormat =
      initializeReadableDateFormat();
  private static SimpleDateFormat expandedReadableDateFormat =
      initializeExpandedReadableDateFormat();

  private static SimpleDateFormat hourReadableDateFormat =
      initializeHourReadableDateFormat();


  private static SimpleDateFormat initializeReadableDateFormat() {
    DateFormatSymbols rusDf = new DateFormatSymbols();
    rusDf.setMonths(readableFormatSymbols);
    return new SimpleDateFormat("d MMMM HH:mm", rusDf);
  }

  private static SimpleDateFormat initializeExpandedReadableDateFormat() {
    DateFormatSymbols rusDf = new DateFormatSymbols();
    rusDf.setMonths(readableFormatSymbols);
    return new SimpleDateFormat("d MMMM yyyy HH:mm", rusDf);
  }
  /**
   * Public, and builds a new instance on each call, unlike the cached formatters.
   */
  public static SimpleDateFormat initializeBirthdayDateFormat() {
    DateFormatSymbols rusDf = new DateFormatSymbols();
    rusDf.setMonths(readableFormatSymbols);
    return new SimpleDateFormat("d MMMM yyyy", rusDf);
  }

  private static SimpleDateFormat initializeHourReadableDateFormat() {
    DateFormatSymbols rusDf = new DateFormatSymbols();
    rusDf.setMonths(readableFormatSymbols);
    return new SimpleDateFormat("HH:mm", rusDf);
  }

  /**
   * Throws ParseException on bad input instead of returning null.
   */
  public static Date getUserDateFromString(String value) throws ParseException {
    return userDateFormat.parse(value);
  }

  /**
   * Empty input, null or the literal text null returns null without parsing.
   */
  public static Date getDateFromString(String value) {
    Date date = null;
    if (TextUtils.isEmpty(value) || "null".equals(value)) {
      return date;
    }
    try {
      date = systemDateFormat.parse(value);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }


  /**
   * Falls back to the device time zone when no project or offset is found, logging each missing
   * piece. Text that Joda-Time cannot parse yields an empty string through the Date overload.
   */
  public static String getReadableString(String strdate, SimpleDateFormat customformat) {
    if (TextUtils.isEmpty(strdate)) {
      return "";
    }
    DateTime gmtCreatedAt;
    Date createdAt;
    String offsetString = "";
    Project currentProject = ORMHelper.getProject(SessionCache.userProjectID);
    if (currentProject == null) {
      Crashlytics.logException(new NullPointerException("project is null"));
    }
    Integer offset = currentProject != null ? currentProject.getOffset() : null;
    if (offset == null) {
      Crashlytics.logException(new NullPointerException("offset is null"));
    } else {
      offsetString = ScheduleHelper.createGmtOffsetString(true, true, offset);
    }
    TimeZone timeZone = offset == null
            ? TimeZone.getDefault()
            : TimeZone.getTimeZone(offsetString);
    gmtCreatedAt = null;
    try {
      gmtCreatedAt = DateTime.parse(strdate);
    } catch (Exception ex) {
      Crashlytics.logException(ex);
    }

    // toDateTimeISO only changes the chronology; the resulting Date is the same instant.
    createdAt = gmtCreatedAt != null ? gmtCreatedAt.toDateTimeISO().toDate() : null;
    return getReadableString(createdAt, timeZone, customformat);
  }

  /**
   * A custom format overrides every other rule. Otherwise dates past the cutoff show HH:mm, the
   * same calendar day in timeZone shows HH:mm, the same year shows d MMMM HH:mm, and older dates
   * show d MMMM yyyy HH:mm.
   */
  public static String getReadableString(Date createdAt, TimeZone timeZone, SimpleDateFormat customformat) {
    if (createdAt == null) {
      return "";
    }
    String time;
    Date inifiniteDate = new Date();
    // setYear adds 1900 to its argument, so the cutoff lies in the year 4090.
    inifiniteDate.setYear(2190);
    if (customformat != null) {
      time = customformat.format(createdAt);
    } else if (createdAt.after(inifiniteDate)) {
      time = hourReadableDateFormat.format(createdAt);
    } else if (isCurrentDay(createdAt, timeZone)) {
      time = hourReadableDateFormat.format(createdAt);
    } else if (isCurrentYear(createdAt, timeZone)) {
      time = readableDateFormat.format(createdAt);
    } else {
      time = expandedReadableDateFormat.format(createdAt);
    }

    return time;
  }

  public static String getUserBirthday(Date date) {
    SimpleDateFormat dateFormat = initializeBirthdayDateFormat();
    return dateFormat.format(date);
  }

  /**
   * One Calendar is reused: it reads the current year, then its time is overwritten with
   * compareDate, both in timeZone.
   */
  private static boolean isCurrentYear(Date compareDate, TimeZone timeZone) {
    Calendar now = Calendar.getInstance();
    now.setTimeZone(timeZone);
    int currentYear = now.get(Calendar.YEAR);
    now.setTime(compareDate);
    int compareYear = now.get(Calendar.YEAR);
    return currentYear == compareYear;
  }

  /**
   * Example: in a +03:00 zone, 21:30 UTC on 1 March is 00:30 on 2 March, so it counts as today
   * only if it is 2 March there now.
   */
  private static boolean isCurrentDay(Date compareDate, TimeZone timeZone) {
    Calendar now = Calendar.getInstance();
    now.setTimeZone(timeZone);
    int currentDay = now.get(Calendar.DAY_OF_MONTH);
    int currentMonth = now.get(Calendar.MONTH);
    int currentYear = now.get(Calendar.YEAR);
    now.setTime(compareDate);
    int compareDay = now.get(Calendar.DAY_OF_MONTH);
    int compareMonth = now.get(Calendar.MONTH);
    int compareYear = now.get(Calendar.YEAR);
    return compareDay == currentDay && currentMonth == compareMonth && currentYear == compareYear;
  }
}
