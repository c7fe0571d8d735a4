/*
 * Checks Constants' date helpers under a controlled default time zone; restoreZone puts it back
 * after each test so the Kolkata setting cannot leak into others.
 */
package com.app.myfutball.myfutball.utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The date rules the feed and the matches rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sportmonksUtcTimesAreShownAndFiledByTheLocalDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Kolkata is UTC+5:30, so 20:00 UTC becomes 01:30 on the next day and the local date moves
        // with it; text that does not parse gives an empty string.
        assertEquals("2026-12-11", Constants.convertUtcDateTimeToLocalDate("2026-12-10 20:00:00"));
        assertEquals("2026-12-11 01:30:00", Constants.convertUtcDateTimeToLocalDateTime("2026-12-10 20:00:00"));
        assertEquals("", Constants.convertUtcDateTimeToLocalDate("not a date"));
    }

    @Test
    public void theFixturesRangeCoversTheLastAndTheNextSixDays() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -6);
        // Example: on the 10th, -6 gives the 4th, and +12 from there gives the 16th, so the range
        // runs from today minus six to today plus six.
        String from = day.format(c.getTime());
        c.add(Calendar.DATE, 12);
        assertEquals(from + "/" + day.format(c.getTime()), Constants.getDateRange());
    }

    @Test
    public void feedTimesReadAsHowLongAgo() {
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        assertEquals("Just now", Constants.printDifference(at.format(new Date(now - 20 * 1000L))));
        assertEquals("5 mins ago", Constants.printDifference(at.format(new Date(now - 5 * 60 * 1000L))));
        // 61 minutes reads as "1 hour ago" in the singular, 20 seconds as "Just now", and an empty
        // time gives an empty string.
        assertEquals("1 hour ago", Constants.printDifference(at.format(new Date(now - 61 * 60 * 1000L))));
        assertEquals("3 days ago", Constants.printDifference(at.format(new Date(now - 3 * 24 * 3600 * 1000L))));
        assertEquals("", Constants.printDifference(""));
    }
}
