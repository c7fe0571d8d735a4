package com.app.myfutball.myfutball.sorting;

import com.app.myfutball.myfutball.standing.DataItem;

import java.util.Comparator;

public class StandingSortAscending implements Comparator<DataItem> {
    @Override
    public int compare(DataItem e1, DataItem e2) {
        int sellerId1 = e1.getPosition();
        int sellerId2 = e2.getPosition();
        return sellerId1 - sellerId2;
    }

}
