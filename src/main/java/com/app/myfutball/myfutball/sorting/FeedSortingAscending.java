/*
 * Orders feed items by their publish date-time text, parsed with one fixed pattern. An item whose
 * date is empty or does not parse compares as equal to the other item.
 */
package com.app.myfutball.myfutball.sorting;

import android.text.TextUtils;

import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class FeedSortingAscending implements Comparator<FeedListModel> {
    /**
     * Publish dates must follow this year-month-day hours:minutes:seconds layout, or parsing
     * throws ParseException and the pair compares as 0.
     */
    private SimpleDateFormat sdParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int compare(FeedListModel e1, FeedListModel e2) {
        // If either date is missing, the method returns 0 at once and tries no parse.
        if (TextUtils.isEmpty(e1.getPublishdate()) || TextUtils.isEmpty(e2.getPublishdate())) {
            return 0;
        }
        try {
            String myCreated = e1.getPublishdate();
            Date myCreatedDate = null;
            try {
                myCreatedDate = sdParse.parse(myCreated);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String otherCreated = e2.getPublishdate();
            Date otherCreatedDate = null;
            try {
                otherCreatedDate = sdParse.parse(otherCreated);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A failed parse leaves its date null, and the pair is then treated as equal instead
            // of being ordered.
            if (myCreatedDate == null || otherCreatedDate == null) {
                return 0;
            }

            // negated so that newer publish dates come first
            Long myCreatedTime = myCreatedDate.getTime();
            Long otherCreatedTime = otherCreatedDate.getTime();
            return -myCreatedTime.compareTo(otherCreatedTime);
        } catch (Exception e) {
            return 0;
        }

    }
}
