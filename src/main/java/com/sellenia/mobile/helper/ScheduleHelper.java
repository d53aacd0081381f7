/*
 * Works out the open-status label for a place from its weekly WorkHours, in the local time given
 * by the project's offset. getItemWorkHoursStatus builds a GMT offset string with
 * createGmtOffsetString and gets today's weekday as a Monday-first 0 to 6 index through
 * getEuroFormat. It then compares the current minute of the day with the hours of the matching
 * schedule entry; getTime converts all these hours from H:mm to minutes since midnight. A
 * previous-day span that runs past midnight and is still open takes precedence over today's hours.
 * A current break gives an empty label, and so does finding no open entry.
 */
package com.sellenia.mobile.helper;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.data.cache.db.Schedule;
import com.sellenia.mobile.data.cache.db.WorkHours;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public abstract class ScheduleHelper {

    private static final String TAG = ScheduleHelper.class.getSimpleName();

    public static String getItemWorkHoursStatus(WorkHours workHours, int projectId) {
        Calendar c;
        String timeZone = "";

        // A missing project or offset is reported to Crashlytics, and the device's default time
        // zone is used instead.
        Project project = ORMHelper.getProject(projectId);
        if (project == null) {
            Crashlytics.logException(new NullPointerException("project is null"));
        }
        Integer offset = project != null ? project.getOffset() : null;
        if (offset == null) {
            Crashlytics.logException(new NullPointerException("offset is null"));
        } else {
            timeZone = ScheduleHelper.createGmtOffsetString(true, true, offset);
        }
        c = (offset == null) ?
                Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(timeZone));

        String dayString = "";
        // Calendar numbers Sunday as 1. getEuroFormat remaps the day so Monday is 0 and Sunday 6,
        // the same scale the schedule days are converted to below.
        int nowDay = ScheduleHelper.getEuroFormat(c.get(Calendar.DAY_OF_WEEK));

        for (int i = 0; i < workHours.getSchedule().size(); i++) {
            if (i < workHours.getSchedule().size() && nowDay == getEuroFormat(com.sellenia.mobile.oldflamp.pojo.WorkHours.getCalendarDayIdentifier(workHours.getSchedule().get(i).getDayOfWeek()))){

                Schedule schedule = workHours.getSchedule().get(i);
                // Minutes since midnight: 14:35 gives 14*60+35 = 875, which is comparable with
                // getTime values.
                long nowTime = TimeUnit.HOURS.toMinutes(c.get(Calendar.HOUR_OF_DAY)) + c.get(Calendar.MINUTE);

                long endTime = getTime(schedule.getTime().getTo());
                long startTime = getTime(schedule.getTime().getFrom());

                boolean isDinnerTime = false;
                if (schedule.getDinnerTime() != null &&
                        !TextUtils.isEmpty(schedule.getDinnerTime().getTo()) &&
                        !TextUtils.isEmpty(schedule.getDinnerTime().getFrom())) {
                    Schedule dinnerSchedule = workHours.getSchedule().get(i);
                    long dinnerEndTime = getTime(dinnerSchedule.getDinnerTime().getTo());
                    long dinnerStartTime = getTime(dinnerSchedule.getDinnerTime().getFrom());

                    // A break whose start lies after its end wraps past midnight. It is then in
                    // effect whenever now is outside the gap from end to start. For example, 23:30
                    // to 00:30 is 1410 to 30; at 00:10, the value 10 is not in [30, 1410), so the
                    // break is on.
                    boolean normalDinnerTime = dinnerStartTime <= dinnerEndTime;

                    boolean dinnerNormalOpen = nowTime >= dinnerStartTime && nowTime < dinnerEndTime;
                    boolean dinnerNightOpen = !(nowTime >= dinnerEndTime && nowTime < dinnerStartTime);

                    isDinnerTime = normalDinnerTime ? dinnerNormalOpen : dinnerNightOpen;
                }

                boolean normalTime = startTime <= endTime;

                boolean normalOpen = nowTime >= startTime && nowTime < endTime;
                // An overnight span such as 22:00–02:00 (1320–120) counts as open today from 1320
                // until midnight; the hours after midnight belong to the previous day's span.
                boolean nightOpen = nowTime >= startTime;

                boolean open = normalTime ? normalOpen : nightOpen;
                // Monday (0) wraps back to Sunday (6).
                int beforeDay = nowDay == 0 ? 6 : nowDay - 1;

                String beforeTime = null;
                // When several entries fall on the previous day, the result of the last one is
                // kept, even if it is empty.
                for (int j = 0; j < workHours.getSchedule().size(); j++) {
                    if (j < workHours.getSchedule().size() && beforeDay == getEuroFormat(com.sellenia.mobile.oldflamp.pojo.WorkHours.getCalendarDayIdentifier(workHours.getSchedule().get(j).getDayOfWeek()))) {
                        beforeTime = parsBeforeDate(workHours.getSchedule().get(j), nowTime);
                    }
                }

                if (!TextUtils.isEmpty(beforeTime)) {
                    dayString = "открыто до " + beforeTime;
                    return dayString;
                }
                if (open && isDinnerTime) {
                    return "";
                }
                if (open) {
                    // A 00:00 to 24:00 entry spans 0 to 1440, a normal span, and is shown with the
                    // round-the-clock label instead of a closing time.
                    if (schedule.getTime().getFrom().equals("00:00") && schedule.getTime().getTo().equals("24:00")) {
                        return "круглосуточно";
                    }
                    dayString = "открыто до " + schedule.getTime().getTo();
                    return dayString;
                }
            }
        }
        return dayString;
    }

    /**
     * Returns the previous day's closing time only when that span crosses midnight (start after
     * end) and now is still before its end. For 20:00 to 03:00, 02:00 gives 120 < 180 and returns
     * 03:00, while 04:00 returns an empty string. Same-day spans always give an empty string.
     */
    private static String parsBeforeDate(Schedule beforeNow, long theTime) {
        long beforeEndTime = getTime(beforeNow.getTime().getTo());
        long beforeStartTime = getTime(beforeNow.getTime().getFrom());

        boolean beforeNormalTime = beforeStartTime <= beforeEndTime;

        boolean beforeNightOpen = !(theTime >= beforeEndTime);

        boolean beforeOpen = beforeNormalTime ? false : beforeNightOpen;

        return !beforeOpen ? "" : beforeNow.getTime().getTo();
    }

    /**
     * Formats a minute offset as text: 330 gives GMT+05:30 and -180 gives GMT-03:00. The sign is
     * removed first so the division and modulo work on a positive value. Hours and minutes are
     * each padded to two digits.
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMinutes) {
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits; longer values are appended whole. For example, 7
     * becomes 07 and 123 stays 123.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }


    /**
     * Any value other than the seven Calendar days gives -1, which never equals a real day index.
     */
    public static int getEuroFormat(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return 6;
            case Calendar.MONDAY:
                return 0;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
        }
        return -1;
    }

    /**
     * Parses H:mm or HH:mm into minutes since midnight: 09:15 gives 555 and 24:00 gives 1440.
     * Input without a colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    private static long getTime(String fromTo) {
        long minutes = TimeUnit.HOURS.toMinutes(Integer.valueOf(fromTo.split(":")[0]));
        minutes += Integer.valueOf(fromTo.split(":")[1]);
        return minutes;
    }

}
