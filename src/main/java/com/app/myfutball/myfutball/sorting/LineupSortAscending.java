/*
 * Orders lineup entries by formation position number, smallest first.
 */
package com.app.myfutball.myfutball.sorting;

import com.app.myfutball.myfutball.lineup.LBDataModel;

import java.util.Comparator;

public class LineupSortAscending implements Comparator<LBDataModel> {
    @Override
    public int compare(LBDataModel e1, LBDataModel e2) {
        int position1 = e1.getFormationPosition();
        int position2 = e2.getFormationPosition();
        // Positions 2 and 9 give -7, so position 2 comes first, and equal positions give 0.
        return position1 - position2;
    }

}
