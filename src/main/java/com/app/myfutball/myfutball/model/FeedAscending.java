/*
 * Orders feed items by their created_time strings, newest first. Each comparison parses both
 * strings with the same pattern. An empty, null or unparsable time on either side makes the pair
 * compare as equal.
 */
package com.app.myfutball.myfutball.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class FeedAscending implements Comparator<RSSFeedsModel> {

    /**
     * Date formatter
     */
    private SimpleDateFormat sdParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Example: parsed times of 2000 and 1000 ms give compareTo 1, which is negated to -1, so e1,
     * the later item, sorts first.
     */
    @Override
    public int compare(RSSFeedsModel e1, RSSFeedsModel e2) {

        // TextUtils.isEmpty treats both null and empty strings as empty, so a missing time on
        // either side goes straight to returning 0.
        if (!TextUtils.isEmpty(e1.getCreated_time())) {
            if (!TextUtils.isEmpty(e2.getCreated_time())) {
                try {
                    String ps1 = e1.getCreated_time();//published date in str
                    Date d1 = null;//published date in Date Format
                    try {
                        // A failed parse only prints the stack trace and leaves d1 null, so the
                        // later null check returns 0.
                        d1 = sdParse.parse(ps1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String ps2 = e2.getCreated_time();//published date in str
                    Date d2 = null;//published date in Date Format
                    try {
                        d2 = sdParse.parse(ps2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (d1 != null && d2 != null) {
                        Long myCreatedTime = d1.getTime();
                        Long otherCreatedTime = d2.getTime();
                        return -myCreatedTime.compareTo(otherCreatedTime);
                    }

                } catch (Exception e) {
                    //Ignore
                }
            }
        }
        return 0;
    }
}
