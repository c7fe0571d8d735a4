/*
 * Compares matches by the calendar day parsed from each local time string. A pair where either
 * string is empty compares as equal.
 */
package com.app.myfutball.myfutball.sorting;

import android.text.TextUtils;

import com.app.myfutball.myfutball.match.MatchModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class MatchSortDescending implements Comparator<MatchModel> {
    /**
     * Only year-month-day is read, and parse ignores any trailing time text, so matches on the
     * same day compare as 0.
     */
    SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int compare(MatchModel e1, MatchModel e2) {
        // Both strings must be non-empty, or else the comparison is skipped and 0 is returned.
        if (!TextUtils.isEmpty(e1.getLocalTime()) && !TextUtils.isEmpty(e2.getLocalTime())) {
            Date date1 = null;
            try {
                date1 = sdFormat.parse(e1.getLocalTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date2 = null;
            try {
                date2 = sdFormat.parse(e2.getLocalTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The result is date1.compareTo(date2): it is negative when the first match's day is
            // earlier and zero for the same day.
            return date1.compareTo(date2);
        } else {
            return 0;
        }
    }
}
