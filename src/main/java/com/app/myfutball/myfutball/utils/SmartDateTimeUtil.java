/*
 * Checks a date against today, yesterday and tomorrow by shifting one Calendar that starts at now,
 * then falls back to a full weekday-and-date string in the default locale and time zone.
 */
package com.app.myfutball.myfutball.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Names a day relative to today: "Today", "Yesterday", "Tomorrow", else its date
public class SmartDateTimeUtil {

    public static String getDayString(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "Today";
        }
        today.add(Calendar.DATE, -1);
        if (sameDay(day, today)) {
            return "Yesterday";
        }
        // Plus two from yesterday lands on tomorrow; add() carries across month and year ends.
        today.add(Calendar.DATE, 2);
        if (sameDay(day, today)) {
            return "Tomorrow";
        }
        return new SimpleDateFormat("EEEE, dd MMMM yyyy").format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
