/*
 * Orders events by their minute, lowest first.
 */
package com.app.myfutball.myfutball.sorting;

import com.app.myfutball.myfutball.events.EventsDataModel;

import java.util.Comparator;

public class EventSortAscending implements Comparator<EventsDataModel> {
    @Override
    public int compare(EventsDataModel e1, EventsDataModel e2) {
        int minute1 = e1.getMinute();
        int minute2 = e2.getMinute();
        // Example: minutes 30 and 75 give -45, so the minute-30 event sorts first, and equal
        // minutes give 0.
        return minute1 - minute2;
    }

}
