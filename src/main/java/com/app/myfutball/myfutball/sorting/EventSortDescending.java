package com.app.myfutball.myfutball.sorting;

import com.app.myfutball.myfutball.events.EventsDataModel;

import java.util.Comparator;

public class EventSortDescending implements Comparator<EventsDataModel> {
    @Override
    public int compare(EventsDataModel e1, EventsDataModel e2) {
        int sellerId1 = e1.getMinute();
        int sellerId2 = e2.getMinute();
        return sellerId2 - sellerId1;
    }
}
