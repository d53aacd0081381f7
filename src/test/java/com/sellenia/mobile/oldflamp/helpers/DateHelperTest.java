/*
 * Checks DateHelper's parsing of server timestamps with offsets and its formatting for award dates
 * and readable labels. One check submits the same parse from four threads at once to show the
 * parser can be used concurrently. The readable-label checks build dates relative to the current
 * moment in the default time zone, so they pass whenever and wherever they run.
 */
package com.sellenia.mobile.oldflamp.helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    @Test
    public void parsesServerTimestampsWithTheirOffset() {
        Date date = DateHelper.getDateFromString("2015-03-05T14:20:00+0300");
        // 14:20 at +0300 is 11:20 UTC on 5 March 2015, which is 1425554400000 ms since the epoch.
        assertEquals(1425554400000L, date.getTime());
        // The literal text null, an empty string and a day-first date all give null rather than
        // throwing.
        assertNull(DateHelper.getDateFromString("null"));
        assertNull(DateHelper.getDateFromString(""));
        assertNull(DateHelper.getDateFromString("05.03.2015"));
    }

    /**
     * The factories parse on the job executor's threads at once (two screens loading together).
     */
    @Test
    public void parsesTheSameFromManyThreadsAtOnce() throws Exception {
        // 2000 parses on four threads; any interference between concurrent parses shows up as a
        // wrong time, or as an exception rethrown by get().
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Date>> dates = new ArrayList<>();
        for (int i = 0; i < 2000; i++) {
            dates.add(pool.submit(() -> DateHelper.getDateFromString("2015-03-05T14:20:00+0300")));
        }
        pool.shutdown();
        for (Future<Date> date : dates) {
            assertEquals(1425554400000L, date.get().getTime());
        }
    }

    @Test
    public void awardDatesPrintAsDayMonthYearOrEmpty() {
        // The expected value is formatted in the default zone as well, so the check does not
        // depend on the machine's zone.
        SimpleDateFormat expected = new SimpleDateFormat("dd.MM.yyyy");
        assertEquals(expected.format(DateHelper.getDateFromString("2015-03-05T14:20:00+0300")),
                DateHelper.getAwardDateFromString("2015-03-05T14:20:00+0300"));
        // An unparsable date prints as an empty string.
        assertEquals("", DateHelper.getAwardDateFromString("garbage"));
    }

    @Test
    public void readableStringShowsTimeTodayDayThisYearAndFullDateBefore() {
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance(zone);
        Date today = now.getTime();
        // A moment from today shows only hours and minutes.
        assertEquals(new SimpleDateFormat("HH:mm").format(today), DateHelper.getReadableString(today, zone));

        Calendar old = Calendar.getInstance(zone);
        old.set(2015, Calendar.MARCH, 5, 12, 0);
        // A date from an earlier year shows the day, the genitive month name in Russian and the
        // year.
        assertEquals("5 марта 2015", DateHelper.getReadableString(old.getTime(), zone));

        Calendar thisYear = Calendar.getInstance(zone);
        thisYear.set(Calendar.DAY_OF_MONTH, 1);
        // January 1, or February 1 if today is in January, is always in this year and never today.
        thisYear.set(Calendar.MONTH, now.get(Calendar.MONTH) == Calendar.JANUARY ? Calendar.FEBRUARY : Calendar.JANUARY);
        String month = thisYear.get(Calendar.MONTH) == Calendar.JANUARY ? "января" : "февраля";
        // Dates earlier in the current year show the day and month with a trailing space and no
        // year.
        assertEquals("1 " + month + " ", DateHelper.getReadableString(thisYear.getTime(), zone));
        assertEquals("", DateHelper.getReadableString(null, zone));
    }
}
