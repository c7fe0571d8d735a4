/*
 * Orders standing rows by table position, lowest number first.
 */
package com.app.myfutball.myfutball.sorting;

import com.app.myfutball.myfutball.standing.DataItem;

import java.util.Comparator;

public class StandingSortAscending implements Comparator<DataItem> {
    @Override
    public int compare(DataItem e1, DataItem e2) {
        int position1 = e1.getPosition();
        int position2 = e2.getPosition();
        // Positions 1 and 4 give -3, which puts the first-placed row ahead of the other.
        return position1 - position2;
    }

}
