/*
 * Converts between the API's timestamp strings, java.util.Date values and display text.
 * getDateFromString parses the offset-bearing API format under a lock, getAwardDateFromString
 * reparses that into day.month.year, and getReadableString picks a time-only, day-month or
 * day-month-year output by comparing the date with today in a caller-given zone. The formats are
 * static and shared across calls; only getUserBirthday builds its own.
 */
package com.sellenia.mobile.oldflamp.helpers;

import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper{
    /**
     * Twelve month names in calendar order, index 0 first; they replace the locale's names for the
     * MMMM field in the readable formats below.
     */
    private static String[] readableFormatSymbols = {
            "января",
            "февраля",
            "марта",
            "апреля",
            "мая",
            "июня",
            "июля",
            "августа",
            "сентября",
            "октября",
            "ноября",
            "декабря"
    };
    /**
     * Parses API timestamps made of date, a literal T, time and a numeric offset; Z takes a sign
     * plus four digits such as +0300.
     */
    private static SimpleDateFormat systemDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private static SimpleDateFormat userDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat awardDateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * These initializers run in declaration order after readableFormatSymbols is set; moving them
     * above the array would hand setMonths a null array.
     */
    private static SimpleDateFormat readableDateFormat = initializeReadableDateFormat();
    private static SimpleDateFormat expandedReadableDateFormat = initializeExpandedReadableDateFormat();
    private static SimpleDateFormat hourReadableDateFormat = initializeHourReadableDateFormat();

    private static SimpleDateFormat initializeReadableDateFormat() {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(readableFormatSymbols);
        // The trailing space in the pattern is printed too, so output is the day number, a space,
        // the month name and a space.
        return new SimpleDateFormat("d MMMM ", symbols);
    }

    private static SimpleDateFormat initializeExpandedReadableDateFormat() {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(readableFormatSymbols);
        return new SimpleDateFormat("d MMMM yyyy", symbols);
    }

    private static SimpleDateFormat initializeHourReadableDateFormat() {
        DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(readableFormatSymbols);
        // Only hour and minute are printed, so the month symbols have no effect on this format.
        return new SimpleDateFormat("HH:mm", symbols);
    }

    public static Date getUserDateFromString(String date) throws ParseException {
        return userDateFormat.parse(date);
    }

    /**
     * Anything thrown while parsing or formatting is swallowed, so the result is either dd.MM.yyyy
     * text or the empty string.
     */
    public static String getAwardDateFromString(String date){
        String awardDateString = "";
        try{
            Date awardDate = getDateFromString(date);
            awardDateString = awardDateFormat.format(awardDate);
        } catch (Exception ignored){}
        return awardDateString;
    }

    public static Date getDateFromString(String dateString) {
        Date date = null;
        // Null, empty and the literal text "null" return null without parsing; a malformed string
        // prints its stack trace and also returns null.
        if(!TextUtils.isEmpty(dateString) && !"null".equals(dateString)){
            // The factories parse on the job executor's threads at once; a SimpleDateFormat holds
            // its state while parsing, so one parse at a time.
            try {
                synchronized (systemDateFormat) {
                    date = systemDateFormat.parse(dateString);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String getReadableString(Date date, TimeZone timeZone) {
        if (date != null && !date.equals("null")) {
            SimpleDateFormat dateFormat;
            // timeZone only decides which format is chosen; the chosen format prints in its own
            // default time zone.
            if(isCurrentDay(date, timeZone))
                dateFormat = hourReadableDateFormat;
            else if(isCurrentYear(date, timeZone))
                dateFormat = readableDateFormat;
            else
                dateFormat = expandedReadableDateFormat;

            return dateFormat.format(date);
        } else
            return "";
    }

    public static String getUserBirthday(Date date){
        // A fresh instance per call means this method never touches the shared static formats.
        return initializeExpandedReadableDateFormat().format(date);
    }

    private static boolean isCurrentYear(Date date, TimeZone timeZone) {
        // The current year is read before setTime reuses the same calendar, so both years are
        // taken in timeZone.
        Calendar now = Calendar.getInstance();
        now.setTimeZone(timeZone);
        int currentYear = now.get(Calendar.YEAR);

        now.setTime(date);
        int date_year = now.get(Calendar.YEAR);

        return currentYear == date_year;
    }

    private static boolean isCurrentDay(Date date,TimeZone timeZone){
        Calendar now = Calendar.getInstance();
        now.setTimeZone(timeZone);
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        int currentMonth = now.get(Calendar.MONTH);
        int currentYear = now.get(Calendar.YEAR);

        // Today's fields must be read before setTime overwrites the shared calendar; for example
        // 23:30 UTC already falls on the next day in a UTC+3 zone, and that zone's day is what
        // gets compared.
        now.setTime(date);
        int date_day = now.get(Calendar.DAY_OF_MONTH);
        int date_month = now.get(Calendar.MONTH);
        int date_year = now.get(Calendar.YEAR);

        return date_day == currentDay && currentMonth == date_month && currentYear == date_year;
    }
}
